package app.filestore

import app.storage.StorageBackend
import java.io.File

/** Where a store keeps its data: the format and the file. */
class FileStorage(val backend: StorageBackend, val produceFile: () -> File)
