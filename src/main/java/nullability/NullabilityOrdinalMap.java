/*
 * Fills an int array indexed by NullabilityMode ordinal once, at class load: NULLABLE gets 1,
 * NOT_NULL gets 2, FORCE_FLEXIBILITY keeps 0.
 */
package nullability;

// Maps NullabilityMode ordinals to switch case labels.
public abstract class NullabilityOrdinalMap {
   public static final int[] $SwitchMap$nullability$NullabilityMode;

   static {
      int[] ordinals = new int[NullabilityMode.values().length];
      // Each caught NoSuchFieldError leaves that slot 0 instead of failing class initialization.
      try {
         ordinals[NullabilityMode.NULLABLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[NullabilityMode.NOT_NULL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$nullability$NullabilityMode = ordinals;
   }
}
