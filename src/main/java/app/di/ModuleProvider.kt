package app.di

import androidx.lifecycle.MutableLiveData
import app.inject.InstanceProvider
import app.inject.ProvisionChecks
import app.menu3.MenuDataSource
import app.menu3.MenuLoader
import app.menu3.MenuRepository
import app.menu3.RewardsDataSource
import app.menu3.RewardsRepository
import app.repository.ConfigRepository
import app.repository.HomeRepository
import app.repository.HomeRepositoryImpl
import app.storage.DatabaseFactory
import app.storage.migration.SchemaMigration
import app.storage.migrations.AppMigrations
import com.quadadex.database.AppDatabase
import com.quadadex.home.views.HomeViewModel
import com.quadadex.menu.viewmodel.MenuViewModel
import com.quadadex.menu.viewmodel.SearchMenuViewModel
import com.quadadex.rewards.viewmodel.RewardsViewModel
import com.quadadex.utils.helper.CacheStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList
import java.util.HashMap

/**
 * Hands out the singleton dependencies (kind 0) and the view models (any other kind),
 * choosing the binding by its id.
 */
class ModuleProvider<T>(
    private val module: SingletonComponentImpl,
    private val id: Int,
    private val kind: Int
) : InstanceProvider<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Kind 0 resolves singleton bindings by id and any other kind resolves view models; an
        // unknown id throws AssertionError carrying that id.
        when (kind) {
            0 -> {
                val instance: Any? = when (id) {
                    0 -> {
                        // Resolved as the factory's parameters; the repository itself takes none.
                        val database = module.provideAppDatabaseProvider.get() as AppDatabase
                        val cacheStore = module.cacheStoreProvider.get() as CacheStore
                        HomeRepositoryImpl()
                    }
                    1 -> {
                        val context = module.applicationModule.context
                        ProvisionChecks.checkNotNull(context)
                        // The database is built at most once and kept in AppDatabase.instance;
                        // later calls reuse that instance and skip this block.
                        if (AppDatabase.instance == null) {
                            // The file name comes from the package name, so "a.b.c" becomes
                            // "a_b_c_db".
                            val builder = DatabaseFactory.newBuilder(
                                context,
                                context.packageName.replace(".", "_") + "_db"
                            )
                            val migrations = ArrayList<SchemaMigration>()
                            migrations.add(AppMigrations.FIRST)
                            migrations.add(AppMigrations.SECOND)
                            migrations.add(AppMigrations.THIRD)
                            migrations.add(AppMigrations.FOURTH)
                            // All four migrations are passed to the builder in one call, in the
                            // order listed.
                            builder.addMigrations(*migrations.toTypedArray())
                            builder.migrationRequired = false
                            builder.destructiveFallback = true
                            builder.mainThreadQueriesAllowed = true
                            AppDatabase.instance = builder.build()
                        }
                        val database = AppDatabase.instance
                        // If build() left the instance null, this check stops it from being
                        // returned as a binding.
                        ProvisionChecks.checkNotNull(database)
                        database
                    }
                    2 -> {
                        val context = module.applicationModule.context
                        ProvisionChecks.checkNotNull(context)
                        CacheStore(context)
                    }
                    3 -> {
                        val database = module.provideAppDatabaseProvider.get() as AppDatabase
                        val cacheStore = module.cacheStoreProvider.get() as CacheStore
                        MenuLoader(database, cacheStore)
                    }
                    4 -> MenuRepository()
                    5 -> {
                        val database = module.provideAppDatabaseProvider.get() as AppDatabase
                        RewardsRepository(database)
                    }
                    6 -> {
                        val appExecutors = module.appExecutorsProvider.get() as FirebaseRemoteConfig
                        ConfigRepository(appExecutors)
                    }
                    // AppExecutors comes from its own getInstance rather than being constructed
                    // here.
                    7 -> FirebaseRemoteConfig.getInstance()
                    else -> throw AssertionError(id)
                }
                // T is erased, so this cast is unchecked; a caller whose T does not match the
                // binding for this id gets a ClassCastException where it uses the value, not here.
                return instance as T
            }
            else -> {
                val model: Any = when (id) {
                    0 -> {
                        val homeRepository = module.homeRepositoryProvider.get() as HomeRepository
                        val homeViewModel = HomeViewModel()

                        // Leftover allocations that are never used.
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        ArrayList<Any>()
                        ArrayList<Any>()
                        HashMap<Any, Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()
                        MutableLiveData<Any>()

                        homeViewModel
                    }
                    // Dependencies are fetched from the module's providers each time a view model
                    // is created.
                    1 -> MenuViewModel(
                        module.menuDataSourceProvider.get() as MenuDataSource,
                        module.menuRepositoryProvider.get() as MenuRepository
                    )
                    // The constructor arguments are the data source, the home repository and the
                    // config repository, in that order.
                    2 -> RewardsViewModel(
                        module.rewardsDataSourceProvider.get() as RewardsDataSource,
                        module.homeRepositoryProvider.get() as HomeRepository,
                        module.configRepositoryProvider.get() as ConfigRepository
                    )
                    3 -> SearchMenuViewModel(module.menuDataSourceProvider.get() as MenuDataSource)
                    else -> throw AssertionError(id)
                }
                return model as T
            }
        }
    }
}
