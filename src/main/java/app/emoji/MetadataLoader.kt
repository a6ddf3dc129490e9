package app.emoji

import androidx.emoji2.text.EmojiCompat

/** Loads the emoji metadata and reports to the callback given to load(). */
interface MetadataLoader : EmojiCompat.MetadataRepoLoader
