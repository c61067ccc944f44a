/*
 * Provides a declaration container that can answer nothing about its contents. Requests for its
 * Java class, constructors, functions by name, properties by name or all members each fail with
 * the same KotlinReflectionInternalError message. The message names local functions, lambdas,
 * anonymous functions, local variables and typealiases.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

/**
 * A single shared instance. Every lookup throws KotlinReflectionInternalError except
 * getLocalProperty, which returns null.
 */
public final class UnsupportedDeclarations extends KDeclarationContainerImpl
{
    /**
     * Created once when the class initialises. The class keeps no fields, so this one object
     * serves every caller.
     */
    public static final UnsupportedDeclarations INSTANCE = new UnsupportedDeclarations();

    @Override
    public Class getJClass()
    {
        // Even the Java class is unavailable, so any caller that needs a class for this container
        // gets the error instead of a value.
        throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getConstructorDescriptors()
    {
        throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getFunctions(Name name)
    {
        throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public PropertyDescriptor getLocalProperty(int i)
    {
        // The index is ignored. Returning null instead of throwing lets callers treat any local
        // property here as absent.
        return null;
    }

    @Override
    public Collection getProperties(Name name)
    {
        throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public Collection getMembers()
    {
        throw new KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }
}
