/*
 * Wraps a class loader as a map key that holds it only weakly. The hash is the loader's identity
 * hash, fixed at construction, and equality compares the live referents by identity, so two keys
 * whose loaders are both collected compare equal.
 */
package app.reflect;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey
{
    public final WeakReference loaderRef;
    public final int hash;

    public ClassLoaderKey(ClassLoader loader)
    {
        loaderRef = new WeakReference(loader);
        hash = System.identityHashCode(loader);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof ClassLoaderKey && loaderRef.get() == ((ClassLoaderKey) other).loaderRef.get();
    }

    @Override
    public int hashCode()
    {
        return hash;
    }

    @Override
    public String toString()
    {
        ClassLoader cl = (ClassLoader) loaderRef.get();
        if (cl != null)
        {
            String cstr = cl.toString();
            if (cstr != null)
                return cstr;
        }
        return "<null>";
    }
}
