package rewardsrepository

import com.quadadex.database.AppDatabase

/**
 * The rewards repository RewardsViewModel is built with, over the local database.
 */
class RewardsRepository(val database: AppDatabase)
