package app.store

import kotlin.coroutines.Continuation

/** The migrations a store runs before its first read. */
class MigrationSeed(val migrations: List<Any>, continuation: Continuation<*>?)
