/*
 * Wraps one map; the constructor takes a LinkedHashMap, which keeps insertion order.
 */
package nullability;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QualifiersMap {
   public final Map map;

   public QualifiersMap(LinkedHashMap map) {
      this.map = map;
   }
}
