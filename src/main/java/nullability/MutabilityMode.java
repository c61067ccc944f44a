/*
 * Declares two constants, READ_ONLY and MUTABLE, with no behavior.
 */
package nullability;

public enum MutabilityMode {
   READ_ONLY,
   MUTABLE;
}
