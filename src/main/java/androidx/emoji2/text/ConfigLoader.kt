package androidx.emoji2.text

/** The config's metadata loader (protected in EmojiCompat.Config). */
fun EmojiCompat.Config.loader(): EmojiCompat.MetadataRepoLoader = metadataRepoLoader
