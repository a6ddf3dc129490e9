/*
 * Pairs SQL text with a fixed-size array of string arguments, which AppDatabase.query passes to
 * rawQuery.
 */
package database

/**
 * A SQL statement and its bound arguments (Room's RoomSQLiteQuery, which is not served): acquire
 * takes the number of arguments and the SQL.
 */
class StatementQuery private constructor(val sql: String, argCount: Int) {
    val args = arrayOfNulls<String>(argCount)

    fun bindString(index: Int, value: String?) {
        // Indexes start at 1, as in SQLite, so index 1 fills args[0]. An index of 0 or one above
        // argCount throws ArrayIndexOutOfBoundsException.
        args[index - 1] = value
    }

    fun bindNull(index: Int) {
        args[index - 1] = null
    }

    fun release() {}

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String): StatementQuery = StatementQuery(sql, argCount)
    }
}
