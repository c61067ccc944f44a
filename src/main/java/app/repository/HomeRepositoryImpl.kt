package app.repository

import repositories.HomeRepository

/**
 * The home repository the singleton component provides.
 */
class HomeRepositoryImpl : HomeRepository
