/*
 * Writes pairs of a key and a long value into WorkManager's Preference table.
 */
package prefstore

import database.AppDatabase

/** A row of WorkManager's Preference table. */
class PreferenceEntry(@JvmField val key: String, @JvmField val value: Long?)

/** Inserts Preference rows, replacing a row of the same key. */
class PreferenceInsertAdapter(@JvmField val database: AppDatabase?, @JvmField val kind: Int) {
    fun insert(entry: PreferenceEntry?) {
        // A null entry is ignored, not inserted.
        if (entry == null) return
        // INSERT OR REPLACE overwrites the row with the same key, so the last write wins; a null
        // value is stored as SQL NULL.
        database!!.db.execSQL("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)", arrayOf<Any?>(entry.key, entry.value))
    }
}
