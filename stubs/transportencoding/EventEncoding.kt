package transportencoding

/** The encoding of transported events ("proto"). */
class EventEncoding(@JvmField val name: String)
