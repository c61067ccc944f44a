package app.rx;

import Fc.d_2;

import N.n_2;

import Nc.o_2;

import Qc.c_2;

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
     * dispose; it holds an n_2 in mode 0 and a List otherwise.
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
        this.mode = mode;
    }

    /**
     * The volatile disposed flag is read without the lock as a fast path and rechecked under it,
     * so only the first call disposes the members. Members are disposed after the lock is
     * released; one that calls back into remove sees disposed and gets false.
     */
    @Override
    public void dispose()
    {
        switch (mode)
        {
            case 0:
                if (!disposed)
                {
                    n_2 set;
                    synchronized (this)
                    {
                        if (disposed)
                        {
                            return;
                        }
                        disposed = true;
                        set = (n_2) resources;
                        resources = null;
                    }
                    if (set != null)
                    {
                        List errors = null;
                        // This walks the raw slot array, and empty slots are null, so the
                        // instanceof check skips them.
                        for (Object o : (Object[]) set.e)
                        {
                            if (o instanceof Disposable)
                            {
                                // A throwing member does not stop the loop, so every remaining
                                // member is still disposed.
                                try
                                {
                                    ((Disposable) o).dispose();
                                } catch (Throwable ex)
                                {
                                    // Each failure goes to h7.a_2.H0 and is collected. A single
                                    // error is rethrown through c_2.a, and several are wrapped
                                    // together in Cc.c_2.
                                    h7.a_2.H0(ex);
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
                            if (errors.size() == 1)
                            {
                                throw c_2.a((Throwable) errors.get(0));
                            }
                            throw new Cc.c_2(errors);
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
                        Iterator it = set.iterator();
                        while (it.hasNext())
                        {
                            try
                            {
                                ((Disposable) it.next()).dispose();
                            } catch (Throwable ex)
                            {
                                h7.a_2.H0(ex);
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
                                throw c_2.a((Throwable) errors.get(0));
                            }

                            throw new Cc.c_2(errors);
                        }
                    }
                }
                return;

        }
    }

    /**
     * Once the set is disposed, d is disposed at once and false is returned, so nothing added late
     * outlives the set.
     */
    public boolean add(Disposable d)
    {
        switch (mode)
        {
            case 0:
                d_2.a(d, "disposable is null");
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            n_2 set = (n_2) resources;
                            // The container is created lazily, under the lock.
                            if (set == null)
                            {
                                set = new n_2();
                                resources = set;
                            }
                            set.b(d);
                            return true;
                        }
                    }
                }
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
                d_2.a(d, "disposables is null");
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            n_2 set = (n_2) resources;
                            if (set != null)
                            {
                                Object[] arr = (Object[]) set.e;
                                int m = set.b;
                                // Open addressing with linear probing over the hashed slot
                                int h = d.hashCode() * -1640531527;
                                int pos = (h ^ h >>> 16) & m;
                                Object curr = arr[pos];
                                if (curr != null)
                                {
                                    if (curr.equals(d))
                                    {
                                        set.D(arr, pos, m);
                                        return true;
                                    }
                                    else
                                    {
                                        do
                                        {
                                            // Probing wraps around the mask, and the first null
                                            // slot means d is absent.
                                            pos = (pos + 1) & m;
                                            curr = arr[pos];
                                            if (curr == null)
                                            {
                                                return false;
                                            }
                                        } while (!curr.equals(d));

                                        set.D(arr, pos, m);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

                // false covers absent d, an empty set and a disposed set.
                return false;
            default:
                d_2.a(d, "Disposable item is null");
                if (!disposed)
                {
                    synchronized (this)
                    {
                        if (!disposed)
                        {
                            List set = (List) resources;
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

    /**
     * d is disposed only if it was present, and it is removed first so a later dispose of the set
     * cannot reach it again.
     */
    public boolean removeAndDispose(Disposable d)
    {
        switch (mode)
        {
            case 0:
                if (remove(d))
                {
                    d.dispose();
                    return true;
                }
                return false;
            default:
                if (remove(d))
                {
                    ((o_2) d).dispose();
                    return true;
                }
                return false;
        }
    }
}
