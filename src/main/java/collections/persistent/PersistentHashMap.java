/*
 * Implements a map whose query methods accept plain Object arguments but only delegate to the
 * superclass when the key is a p0_2 or the value is a c1_2; anything else gets false, null or the
 * caller's default without reaching the superclass. Both a_5 and l return a PersistentMapBuilder
 * seeded with this map and with builtMap pointing back to it, which build needs.
 */
package collections.persistent;

import R.c1_2;
import R.l0_2;
import R.p0_2;

import W.c_2;
import W.e_2;
import W.m_2;

import java.util.Map;

public final class PersistentHashMap extends c_2 implements l0_2 {
   /**
    * Shared empty instance built from m_2.e with size 0.
    */
   public static final PersistentHashMap EMPTY = new PersistentHashMap(m_2.e, 0);

   public PersistentHashMap(m_2 node, int size) {
      super(node, size);
   }

   @Override
   public final e_2 a_5() {
      PersistentMapBuilder builder = new PersistentMapBuilder(this);
      // build reads builtMap's field a, so builtMap must be set here before build is called; it is
      // returned as is while the builder's c still matches it.
      builder.builtMap = this;
      return builder;
   }

   @Override
   public final boolean containsKey(Object key) {
      boolean result;
      // A null key also fails instanceof, so containsKey(null) is false without a superclass call.
      if (!(key instanceof p0_2)) {
         result = false;
      } else {
         result = super.containsKey((p0_2)key);
      }

      return result;
   }

   @Override
   public final boolean containsValue(Object value) {
      boolean result;
      if (!(value instanceof c1_2)) {
         result = false;
      } else {
         result = super.containsValue((c1_2)value);
      }

      return result;
   }

   @Override
   public final Object get(Object key) {
      Object result;
      if (!(key instanceof p0_2)) {
         result = null;
      } else {
         // The superclass result is cast to c1_2, so a stored value of another type would throw
         // ClassCastException here.
         result = (c1_2)super.get((p0_2)key);
      }

      return result;
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      Object result;
      if (!(key instanceof p0_2)) {
         result = defaultValue;
      } else {
         // On this path defaultValue must be null or a c1_2, or the cast throws
         // ClassCastException.
         result = (c1_2)super.getOrDefault((p0_2)key, (c1_2)defaultValue);
      }

      return result;
   }

   @Override
   public final U.d_2 l() {
      // Same construction as a_5, returned under the U.d_2 type.
      PersistentMapBuilder builder = new PersistentMapBuilder(this);
      builder.builtMap = this;
      return builder;
   }
}
