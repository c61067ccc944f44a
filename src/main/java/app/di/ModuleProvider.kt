/*
 * Builds dependencies on demand. get() first branches on kind and then on id, constructing the
 * requested object and pulling its own dependencies from the other providers held by the module.
 * Every call makes a new object, with two exceptions: the database is kept in
 * AppDatabase.instance, and the remote config comes from FirebaseRemoteConfig.getInstance(). An
 * unknown id throws AssertionError carrying that id. The result is cast unchecked to T, so pairing
 * an id with the wrong type only fails where the caller uses the value.
 */
package app.di

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.migration.Migration
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.menu3.FavoriteRepository
import app.menu3.MenuLoader
import app.menu3.MenuRepository
import rewardsrepository.RewardsRepository
import repositories.FirebaseRemoteRepository
import repositories.HomeRepository
import app.repository.HomeRepositoryImpl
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
) : Provider<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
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
                        // checkNotNullFromProvides throws NullPointerException if the context is
                        // null.
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // The database is built lazily on the first call, and later calls reuse
                        // AppDatabase.instance.
                        if (AppDatabase.instance == null) {
                            // The file name comes from the package name, for example package a.b.c
                            // gives a_b_c_db.
                            val builder = Room.databaseBuilder(
                                context, AppDatabase::class.java,
                                context.packageName.replace(".", "_") + "_db"
                            )
                            // Migrations are registered in order, and Room chains them to move an
                            // existing database from its stored version to the current one.
                            val migrations = ArrayList<Migration>()
                            migrations.add(AppMigrations.FIRST)
                            migrations.add(AppMigrations.SECOND)
                            migrations.add(AppMigrations.THIRD)
                            migrations.add(AppMigrations.FOURTH)
                            builder.addMigrations(*migrations.toTypedArray())
                            // If no chain of registered migrations reaches the current version,
                            // Room drops and recreates the tables, so stored data is lost instead
                            // of the open failing.
                            builder.fallbackToDestructiveMigration()
                            // Queries may run on the main thread without Room throwing its usual
                            // IllegalStateException.
                            builder.allowMainThreadQueries()
                            AppDatabase.instance = builder.build()
                        }
                        val database = AppDatabase.instance
                        Preconditions.checkNotNullFromProvides(database)
                        database
                    }
                    2 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationModule)
                        Preconditions.checkNotNullFromProvides(context)
                        // Each call makes a new CacheStore from the application context.
                        CacheStore(context)
                    }
                    3 -> {
                        // These casts must match what the module's providers return, otherwise get
                        // throws ClassCastException.
                        val database = module.provideAppDatabaseProvider.get() as AppDatabase
                        val cacheStore = module.cacheStoreProvider.get() as CacheStore
                        MenuLoader(database, cacheStore)
                    }
                    4 -> FavoriteRepository()
                    5 -> {
                        val database = module.provideAppDatabaseProvider.get() as AppDatabase
                        RewardsRepository(database)
                    }
                    6 -> {
                        // The value from appExecutorsProvider is cast and passed on as the remote
                        // config the repository needs.
                        val appExecutors = module.appExecutorsProvider.get() as FirebaseRemoteConfig
                        FirebaseRemoteRepository(appExecutors)
                    }
                    7 -> FirebaseRemoteConfig.getInstance()
                    else -> throw AssertionError(id)
                }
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
                    // MenuViewModel receives menuDataSourceProvider's value as its MenuRepository
                    // and menuRepositoryProvider's value as its FavoriteRepository.
                    1 -> MenuViewModel(
                        module.menuDataSourceProvider.get() as MenuRepository,
                        module.menuRepositoryProvider.get() as FavoriteRepository
                    )
                    // The rewards, home and remote config repositories are each resolved from the
                    // module on this call.
                    2 -> RewardsViewModel(
                        module.rewardsDataSourceProvider.get() as RewardsRepository,
                        module.homeRepositoryProvider.get() as HomeRepository,
                        module.configRepositoryProvider.get() as FirebaseRemoteRepository
                    )
                    // SearchMenuViewModel uses the same menu data source provider as
                    // MenuViewModel.
                    3 -> SearchMenuViewModel(module.menuDataSourceProvider.get() as MenuRepository)
                    else -> throw AssertionError(id)
                }
                return model as T
            }
        }
    }
}
