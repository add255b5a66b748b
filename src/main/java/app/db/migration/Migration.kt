package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Abstract class for application migrations.
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    /**
     * Should run the necessary migrations.
     *
     * @param db SupportSQLiteDatabase
     */
    abstract fun migrate(db: SupportSQLiteDatabase)
}
