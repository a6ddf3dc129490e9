/*
 * Builds one DataStoreImpl per property instance on the first read and caches it for later reads,
 * using double-checked locking. A volatile cache gives a lock-free fast path. The synchronized
 * block rechecks the cache so that concurrent first reads build the store only once. The store is
 * built from the application context, the supplied or default corruption handler, the produced
 * migrations and the given scope.
 */
package app.datastore

import android.content.Context
import app.config.ConfigMigration
import app.filestore.FileStorage
import app.preferencestore.DataStoreImpl
import storage.CorruptionHandler
import app.producer.ProduceFile
import app.storage.StorageBackend
import app.store.DataStoreCore
import app.store.MigrationSeed
import app.text.CompatHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreProperty(
    val name: String,
    val corruptionHandler: CorruptionHandler?,
    val produceMigrations: (Context) -> List<Any>,
    val scope: CoroutineScope
) {
    /**
     * Volatile so that a store published inside the lock is visible to readers on the fast path.
     */
    @Volatile
    var cachedStore: DataStoreImpl? = null
    val lock = Any()

    /**
     * The property argument is unused; thisRef only supplies the application context, taken from
     * whichever Context triggers the first build.
     */
    operator fun getValue(thisRef: Context, property: KProperty<*>): Any {
        // Fast path
        cachedStore?.let { return it }
        synchronized(lock) {
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                val handler = corruptionHandler ?: CompatHelper()
                // produceMigrations runs only once, when the store is first built, and never on
                // cached reads.
                val migrations = produceMigrations(applicationContext)
                cachedStore = DataStoreImpl(
                    DataStoreImpl(
                        DataStoreCore(
                            FileStorage(
                                StorageBackend.DEFAULT,
                                ProduceFile(5, ConfigMigration(applicationContext, 10, this))
                            ),
                            listOf(MigrationSeed(migrations, null)),
                            handler,
                            scope
                        )
                    )
                )
            }
            return cachedStore!!
        }
    }
}
