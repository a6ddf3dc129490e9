/*
 * Wraps a preferences DataStore that is built from the given file, migrations, corruption handler
 * and scope, and forwards every read and write to it unchanged. The migrations of all seeds are
 * joined in list order into one list, and that list runs before the first read.
 */
package app.store

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.filestore.FileStorage
import kotlinx.coroutines.CoroutineScope
import storage.CorruptionHandler

/** A preferences store kept in storage's file, run in scope after its migrations. */
class DataStoreCore(
    storage: FileStorage,
    initTasks: List<MigrationSeed>,
    handler: CorruptionHandler,
    scope: CoroutineScope
) : DataStore<Preferences> {
    /**
     * The handler's result is cast to Preferences, so the handler must return preferences, or the
     * cast throws when a corrupt file is replaced.
     */
    @Suppress("UNCHECKED_CAST")
    private val store = PreferenceDataStoreFactory.create(
        ReplaceFileCorruptionHandler { e -> handler.handleCorruption(e) as Preferences },
        initTasks.flatMap { it.migrations } as List<DataMigration<Preferences>>,
        scope,
        storage.produceFile
    )

    override val data get() = store.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        store.updateData(transform)
}
