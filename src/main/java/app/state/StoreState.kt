package app.state

/** The state of a preferences store as its collectors see it. */
sealed class StoreState

/** Not read yet. */
class Unread : StoreState()

/** Read: value is the data. */
class Loaded(@JvmField val value: Any?) : StoreState()

/** The read failed with error. */
class ReadFailed(@JvmField val error: Throwable) : StoreState()

/** The store is closed. */
class Closed : StoreState()
