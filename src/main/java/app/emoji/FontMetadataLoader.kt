/*
 * Wraps a font-request emoji config so that loading can use an executor set from another thread.
 */
package app.emoji

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.loader
import java.util.concurrent.Executor

/** The downloadable-font emoji config; b is its metadata loader. */
class FontConfig(@JvmField val b: FontMetadataLoader)

/** Loads the emoji font of the config on executor (set under lock before loading). */
class FontMetadataLoader(private val config: FontRequestEmojiCompatConfig) : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        synchronized(lock) {
            // The executor is read under lock; a null executor leaves the config's own setting in
            // place.
            executor?.let { config.setLoadingExecutor(it) }
        }
        // Loading runs outside the lock, so a slow load never blocks setting the executor.
        config.loader().load(loaderCallback)
    }
}
