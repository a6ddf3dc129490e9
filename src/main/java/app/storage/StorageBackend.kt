package app.storage

/** The format a store file is kept in; DEFAULT is the preferences file format. */
enum class StorageBackend { DEFAULT }
