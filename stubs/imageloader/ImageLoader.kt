package imageloader

/** DivKit's image loader. */
interface ImageLoader {
    fun loadImage(imageUrl: String, callback: ImageCallback): LoadReference

    fun loadImageBytes(imageUrl: String, callback: ImageCallback): LoadReference
}

/** Told when an image load ends. */
interface ImageCallback {
    fun onSuccess(image: Any?)

    fun onError()
}

/** A running image load that can be cancelled. */
interface LoadReference {
    fun cancel()
}
