package repositories

/**
 * The home repository binding (app.repository.HomeRepositoryImpl); callers use no members of it.
 */
interface HomeRepository
