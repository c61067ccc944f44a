/*
 * Immutable holder of a nullability mode, a mutability mode and two flags, any of whose enum
 * fields may be null.
 */
package nullability;

public final class NullabilityQualifiers {
   /**
    * EMPTY has null nullability and mutability, and both flags false.
    */
   public static final NullabilityQualifiers EMPTY = new NullabilityQualifiers((NullabilityMode)null, false);
   public final NullabilityMode nullability;
   public final MutabilityMode mutability;
   public final boolean enforced;
   public final boolean provisional;

   public NullabilityQualifiers(NullabilityMode nullability, MutabilityMode mutability, boolean enforced, boolean provisional) {
      this.nullability = nullability;
      this.mutability = mutability;
      this.enforced = enforced;
      this.provisional = provisional;
   }

   /**
    * Short form: mutability stays null and provisional false.
    */
   public NullabilityQualifiers(NullabilityMode nullability, boolean enforced) {
      this(nullability, (MutabilityMode)null, enforced, false);
   }
}
