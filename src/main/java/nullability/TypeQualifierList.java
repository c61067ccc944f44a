/*
 * Pairs a QualifiersMap with an entry list; the constructor requires an ArrayList.
 */
package nullability;

import java.util.ArrayList;
import java.util.List;

public final class TypeQualifierList {
   public final QualifiersMap qualifiers;
   public final List entries;

   public TypeQualifierList(QualifiersMap qualifiers, ArrayList entries) {
      this.qualifiers = qualifiers;
      this.entries = entries;
   }
}
