/*
 * Wraps a SQLiteDatabase with the thread check, the raw query and the transaction calls that the
 * merged classes use.
 */
package database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper

/** The database the WorkManager and Room roles of the merged classes query (Room is not served). */
open class AppDatabase(val db: SQLiteDatabase) {

    fun assertNotMainThread() {
        // The looper comparison throws IllegalStateException when called on the main thread.
        check(Looper.getMainLooper() != Looper.myLooper()) { "Cannot access database on the main thread" }
    }

    fun assertNotSuspendingTransaction() {}

    /**
     * The entries of query.args are bound in order to the ? placeholders in query.sql.
     */
    fun query(query: StatementQuery): Cursor = db.rawQuery(query.sql, query.args)

    fun beginTransaction() = db.beginTransaction()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()
}
