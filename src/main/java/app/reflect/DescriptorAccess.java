/*
 * Presents a property accessor as a callable function. Subclasses supply the owning property and
 * the accessor descriptor. The container and bound state are read through the property, while the
 * external and inline answers come from the descriptor.
 */
package app.reflect;

import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;

public abstract class DescriptorAccess extends KCallableImpl implements KProperty.Accessor, KFunction
{
    /**
     * getContainer and isBound both go through this property, so it must be available before
     * either is called.
     */
    public abstract KPropertyImpl getProperty();

    public abstract PropertyAccessorDescriptor getDescriptor();

    @Override
    public KDeclarationContainerImpl getContainer()
    {
        return getProperty().getContainer();
    }

    @Override
    public Caller getDefaultCaller()
    {
        return null;
    }

    @Override
    public boolean isBound()
    {
        return getProperty().isBound();
    }

    @Override
    public boolean isExternal()
    {
        // isExternal and isInline read the accessor descriptor's own flags.
        return getDescriptor().isExternal();
    }

    @Override
    public boolean isInfix()
    {
        // getDescriptor still runs, so any failure it raises surfaces here, but the answer is
        // always false.
        getDescriptor();
        return false;
    }

    @Override
    public boolean isInline()
    {
        return getDescriptor().isInline();
    }

    @Override
    public boolean isOperator()
    {
        // Same pattern as isInfix: the descriptor is fetched only so any failure it raises
        // surfaces here.
        getDescriptor();
        return false;
    }

    @Override
    public boolean isSuspend()
    {
        getDescriptor();
        return false;
    }
}
