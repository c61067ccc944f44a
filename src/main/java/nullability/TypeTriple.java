package nullability;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/**
 * Immutable carrier of three Kotlin reflection values: a type marker, qualifiers by element type
 * and a type parameter descriptor, stored exactly as given in final fields.
 */
public final class TypeTriple {
   public final KotlinTypeMarker first;
   public final JavaTypeQualifiersByElementType second;
   public final TypeParameterDescriptor third;

   public TypeTriple(KotlinTypeMarker first, JavaTypeQualifiersByElementType second, TypeParameterDescriptor third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
