package cache

import androidx.collection.ArrayMap

/** DivKit's in-memory template cache. */
class CacheHolder {
    @JvmField val cache: Any = ArrayMap<String, Any>()
}
