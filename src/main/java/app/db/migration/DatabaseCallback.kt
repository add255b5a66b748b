package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Default bodies let implementers skip onOpen when they need no open hook.
 */
interface DatabaseCallback {

    /**
     * Does nothing unless overridden.
     *
     * @param db The database.
     */
    fun onOpen(db: SupportSQLiteDatabase) {}
}
