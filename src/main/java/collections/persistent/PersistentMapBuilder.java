/*
 * Provides the mutable counterpart of PersistentHashMap, built from a c_2 and handing back maps
 * through build. build returns the cached builtMap while the builder's c is the same reference as
 * that map's a, and otherwise wraps c and C in a new map and caches that one. The query methods
 * and remove pass only p0_2 keys and c1_2 values to the superclass.
 */
package collections.persistent;

import R.c1_2;
import R.p0_2;

import W.c_2;
import W.e_2;
import W.m_2;

import Y.b_2;

public final class PersistentMapBuilder extends e_2 {
   /**
    * Last map returned by build; it must be non-null before build runs, since build dereferences
    * it.
    */
   public PersistentHashMap builtMap;

   public PersistentMapBuilder(c_2 source) {
      super(source);
   }

   @Override
   public final PersistentHashMap build() {
      m_2 node = this.c;
      PersistentHashMap map = this.builtMap;
      // Reference comparison, not equals: a new map is created only when c is a different object
      // from the cached map's a.
      if (node != map.a) {
         // A fresh b_2 replaces b whenever a new map is handed out.
         this.b = new b_2();
         map = new PersistentHashMap(this.c, this.C);
      }

      this.builtMap = map;
      return map;
   }

   @Override
   public final boolean containsKey(Object key) {
      boolean result;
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
         result = (c1_2)super.getOrDefault((p0_2)key, (c1_2)defaultValue);
      }

      return result;
   }

   @Override
   public final Object remove(Object key) {
      Object result;
      // Keys that are not p0_2, null included, return null and never reach the superclass, so
      // nothing is removed.
      if (!(key instanceof p0_2)) {
         result = null;
      } else {
         result = (c1_2)super.remove((p0_2)key);
      }

      return result;
   }
}
