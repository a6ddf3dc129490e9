package app.support

/** Holds one entry. */
class EntryHolder(val entry: Any)
