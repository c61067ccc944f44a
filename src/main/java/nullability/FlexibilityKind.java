/*
 * Declares three constants with no fields or methods.
 */
package nullability;

public enum FlexibilityKind {
   FLEXIBLE_LOWER,
   FLEXIBLE_UPPER,
   INFLEXIBLE;
}
