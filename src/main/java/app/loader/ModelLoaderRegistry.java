/*
 * Keeps an ordered list of model-class, data-class and factory entries and builds loaders from
 * them on request. A lookup scans the entries in insertion order, asks each matching factory to
 * build, and lets factories call back into the registry for the loaders they wrap.
 * ignoredFactories marks the entries whose build is in progress, so such callbacks skip them.
 * Several matches are combined into one multi-loader; no match gives either an exception or, when
 * matches were skipped by the guard, an empty loader.
 */
package app.loader;

import core.ListPool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pool.ObjectPool;

public final class ModelLoaderRegistry {
    public static final MultiLoaderFactory DEFAULT_FACTORY = new MultiLoaderFactory(6);
    public static final SimpleModelLoader EMPTY_LOADER = new SimpleModelLoader(2);
    public final ArrayList entries;
    // Entries whose loaders are being built right now; they are skipped to avoid endless recursion.
    public final HashSet ignoredFactories;
    public final ObjectPool pool;
    public final MultiLoaderFactory multiFactory;

    public ModelLoaderRegistry(ListPool pool) {
        this.entries = new ArrayList<>();
        this.ignoredFactories = new HashSet<>();
        this.pool = pool;
        this.multiFactory = DEFAULT_FACTORY;
    }

    public final synchronized void append(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        // Inserting at size() appends, so later registrations come after earlier ones in lookup
        // order.
        this.entries.add(this.entries.size(), new LoaderEntry(modelClass, dataClass, factory));
    }

    public final synchronized ArrayList build(Class modelClass) {
        try {
            ArrayList arrayList = new ArrayList<>();
            for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.entries) {
                // Matches on model class only and ignores the data class; an entry registered for
                // a supertype of the requested class also matches.
                if (this.ignoredFactories.contains(loaderEntry) || !loaderEntry.modelClass.isAssignableFrom(modelClass)) {
                    continue;
                }
                this.ignoredFactories.add(loaderEntry);
                arrayList.add(loaderEntry.factory.build(this));
                this.ignoredFactories.remove(loaderEntry);
            }
            return arrayList;
        } catch (Throwable e) {
            this.ignoredFactories.clear();
            throw e;
        }
    }

    public final synchronized ModelLoader build(Class modelClass, Class dataClass) {
        try {
            ArrayList arrayList = new ArrayList<>();
            boolean ignoredAny = false;
            for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.entries) {
                if (this.ignoredFactories.contains(loaderEntry)) {
                    // A skipped entry means a matching loader may exist but is being built further
                    // up the call chain.
                    ignoredAny = true;
                } else if (loaderEntry.modelClass.isAssignableFrom(modelClass) && loaderEntry.dataClass.isAssignableFrom(dataClass)) {
                    this.ignoredFactories.add(loaderEntry);
                    arrayList.add(build(loaderEntry));
                    this.ignoredFactories.remove(loaderEntry);
                }
            }
            // For example, two matching entries give a MultiModelLoader over both, while exactly
            // one match is returned as it is.
            if (arrayList.size() > 1) {
                return new MultiModelLoader(1, arrayList, this.pool);
            } else if (arrayList.size() == 1) {
                return (ModelLoader) arrayList.get(0);
            } else {
                // Nothing matched and nothing was skipped, so no loader can exist for this model
                // and data pair.
                if (!ignoredAny) {
                    throw new com.bumptech.glide.Registry.NoModelLoaderAvailableException(modelClass,
                            dataClass);
                }
                // When the only candidates were skipped by the guard, an empty loader is returned
                // so the outer build can still finish.
                return EMPTY_LOADER;
            }
        } catch (Throwable e) {
            this.ignoredFactories.clear();
            throw e;
        }
    }

    public final ModelLoader build(LoaderEntry entry) {
        return entry.factory.build(this);
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList arrayList = new ArrayList<>();
        for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.entries) {
            // Collects distinct data classes, in first-seen order, from every entry whose model
            // class accepts modelClass.
            if (!arrayList.contains(loaderEntry.dataClass) && loaderEntry.modelClass.isAssignableFrom(modelClass)) {
                arrayList.add(loaderEntry.dataClass);
            }
        }
        return arrayList;
    }

    public final ArrayList removeUrlStreamFactories() {
        ArrayList factories;
        synchronized (this) {
            factories = new ArrayList<>();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                LoaderEntry loaderEntry = (LoaderEntry) it.next();
                // Removes every entry able to serve UrlModel as InputStream and returns their
                // factories in list order.
                if (loaderEntry.modelClass.isAssignableFrom(UrlModel.class) && loaderEntry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    factories.add(loaderEntry.factory);
                }
            }
        }
        return factories;
    }
}
