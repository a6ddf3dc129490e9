package app.support

import database.AppDatabase

/** A Room insertion adapter of a WorkManager table (kind 0 or 6). */
class RoomHelper(@JvmField val database: AppDatabase?, @JvmField val kind: Int)
