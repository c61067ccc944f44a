/*
 * Three constants; NullabilityOrdinalMap gives FORCE_FLEXIBILITY no slot, leaving it zero.
 */
package nullability;

public enum NullabilityMode {
   FORCE_FLEXIBILITY,
   NULLABLE,
   NOT_NULL;
}
