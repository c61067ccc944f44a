package nullability;

import Hd.X_2;

import Qd.v_2;

import Ae.d_2;

public final class TypeTriple {
   public final d_2 first;
   public final v_2 second;
   public final X_2 third;

   public TypeTriple(d_2 first, v_2 second, X_2 third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
