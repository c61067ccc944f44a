/*
 * Collects disposables and disposes them together, storing them in an OpenHashSet when mode is 0
 * and in a LinkedList otherwise. add, remove and dispose first read the volatile disposed flag and
 * then check it again inside synchronized(this). A resource is therefore either stored before
 * disposal or disposed straight away by add. dispose detaches the whole store under the lock, then
 * calls each dispose outside it and gathers non-fatal failures. removeAndDispose builds on remove
 * and disposes only what remove actually took out.
 */
package app.rx;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.util.OpenHashSet;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds disposables and disposes them together.
 * Mode 0 keeps them in an open hash set, any other mode in a linked list.
 */
public final class DisposableSet implements Disposable
{
    /**
     * mode is fixed at construction. resources is null until the first add and null again after
     * dispose; it holds an OpenHashSet in mode 0 and a List otherwise.
     */
    public final int mode;

    /**
     * Whether this set has been disposed.
     */
    public volatile boolean disposed;

    /**
     * Holds resources.
     */
    public Object resources;

    public DisposableSet(int mode)
    {
        // The mode also decides which branch each method runs, so the casts of resources in each
        // branch always match the store that add created.
        this.mode = mode;
    }

    @Override
    public void dispose()
    {
        switch (mode)
        {
            case 0:
                // An unlocked read of the volatile flag lets calls after disposal skip the lock
                // entirely.
                if (!disposed)
                {
                    OpenHashSet set;
                    synchronized (this)
                    {
                        // Checked again under the lock, because another thread may have disposed
                        // the set between the unlocked read and entering the monitor; only one
                        // caller may take the store.
                        if (disposed)
                        {
                            return;
                        }
                        disposed = true;
                        set = (OpenHashSet) resources;
                        // Clearing resources under the lock hands the store to this call alone.
                        // Later add calls see disposed and dispose their argument instead of
                        // storing it.
                        resources = null;
                    }
                    if (set != null)
                    {
                        List errors = null;
                        // This loop runs outside the lock, so other threads calling add or remove
                        // are not held up while disposables run. keys() is the hash table itself,
                        // so empty slots arrive as null and fail the instanceof check below.
                        for (Object o : set.keys())
                        {
                            if (o instanceof Disposable)
                            {
                                try
                                {
                                    ((Disposable) o).dispose();
                                } catch (Throwable ex)
                                {
                                    // Each failure goes to Exceptions.throwIfFatal and is collected. A single
                                    // error is rethrown through wrapOrThrow, and several are wrapped
                                    // together in CompositeException.
                                    Exceptions.throwIfFatal(ex);
                                    if (errors == null)
                                    {
                                        errors = new ArrayList();
                                    }
                                    errors.add(ex);
                                }
                            }
                        }
                        if (errors != null)
                        {
                            // A single failure goes to wrapOrThrow, which throws an Error, returns
                            // a RuntimeException unchanged, or wraps a checked exception. Two or
                            // more failures go into one CompositeException in the order they were
                            // disposed.
                            if (errors.size() == 1)
                            {
                                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
            default:
                if (!disposed)
                {
                    List set;
                    synchronized (this)
                    {
                        if (disposed)
                        {
                            return;
                        }

                        disposed = true;
                        set = (List) resources;
                        resources = null;
                    }

                    if (set != null)
                    {
                        List errors = null;
                        // The list branch casts every element to Disposable and disposes them in
                        // insertion order.
                        Iterator it = set.iterator();
                        while (it.hasNext())
                        {
                            try
                            {
                                ((Disposable) it.next()).dispose();
                            } catch (Throwable ex)
                            {
                                Exceptions.throwIfFatal(ex);
                                if (errors == null)
                                {
                                    errors = new ArrayList();
                                }

                                errors.add(ex);
                            }
                        }
                        if (errors != null)
                        {
                            if (errors.size() == 1)
                            {
                                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                            }

                            throw new CompositeException(errors);
                        }
                    }
                }
                return;

        }
    }

    public boolean add(Disposable d)
    {
        switch (mode)
        {
            case 0:
                // Mode 0 rejects null before looking at the flag; the list branch has no such
                // check in add.
                ObjectHelper.requireNonNull(d, "disposable is null");
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            OpenHashSet set = (OpenHashSet) resources;
                            if (set == null)
                            {
                                set = new OpenHashSet();
                                resources = set;
                            }
                            set.add(d);
                            return true;
                        }
                    }
                }
                // Reached only once the set is disposed: the argument is disposed at once and
                // false is returned, so a late resource is not left undisposed.
                d.dispose();
                return false;
            default:
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            List set = (List) resources;
                            if (set == null)
                            {
                                set = new LinkedList();
                                resources = set;
                            }
                            set.add(d);
                            return true;
                        }
                    }
                }
                d.dispose();
                return false;
        }
    }

    public boolean remove(Disposable d)
    {
        switch (mode)
        {
            case 0:
                ObjectHelper.requireNonNull(d, "disposables is null");
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            OpenHashSet set = (OpenHashSet) resources;
                            if (set != null)
                            {
                                Object[] arr = set.keys();
                                // OpenHashSet keeps a power-of-two table, so m is a mask that
                                // turns any hash into a slot index.
                                int m = arr.length - 1;
                                // Open addressing with linear probing over the hashed slot
                                int h = d.hashCode() * -1640531527;
                                // Folds the high bits into the low ones before masking. With a
                                // 16-slot table m is 15, so pos is the low four bits of h ^ (h >>>
                                // 16).
                                int pos = (h ^ h >>> 16) & m;
                                Object curr = arr[pos];
                                if (curr != null)
                                {
                                    if (curr.equals(d))
                                    {
                                        // The probe has confirmed that d is present, so set.remove
                                        // runs only when true can be returned.
                                        set.remove(d);
                                        return true;
                                    }
                                    else
                                    {
                                        do
                                        {
                                            // Steps to the next slot, wrapping through the mask.
                                            // Reaching an empty slot means d was never stored past
                                            // it, so the search ends with false.
                                            pos = (pos + 1) & m;
                                            curr = arr[pos];
                                            if (curr == null)
                                            {
                                                return false;
                                            }
                                        } while (!curr.equals(d));

                                        set.remove(d);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

                // False covers a disposed set, a store never created, and an absent element.
                return false;
            default:
                ObjectHelper.requireNonNull(d, "Disposable item is null");
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            List set = (List) resources;
                            // List.remove matches by equals and drops only the first match, so a
                            // disposable added twice is still held once afterwards.
                            if (set != null && set.remove(d))
                            {
                                return true;
                            }
                        }
                    }
                }

                return false;
        }
    }

    public boolean removeAndDispose(Disposable d)
    {
        switch (mode)
        {
            case 0:
                // remove is true only when this call took d out, so d is disposed here only after
                // a successful removal; an element not in the set is left untouched.
                if (remove(d))
                {
                    d.dispose();
                    return true;
                }
                return false;
            default:
                if (remove(d))
                {
                    d.dispose();
                    return true;
                }
                return false;
        }
    }
}
