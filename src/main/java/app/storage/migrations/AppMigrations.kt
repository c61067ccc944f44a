package app.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database's migrations, one step each up to version 5 (AppDatabase_Impl's version). The
 * source keeps no statements for the older schemas, so each step changes nothing; the tables hold
 * only the menu and store cache, which the splash fills again.
 */
object AppMigrations {
    @JvmField
    val FIRST: Migration = Step(1, 2)

    @JvmField
    val SECOND: Migration = Step(2, 3)

    @JvmField
    val THIRD: Migration = Step(3, 4)

    @JvmField
    val FOURTH: Migration = Step(4, 5)

    private class Step(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(db: SupportSQLiteDatabase) {
        }
    }
}
