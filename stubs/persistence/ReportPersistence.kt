package persistence

import java.io.File

/** Crashlytics' report directories. */
class ReportFileStore(
    @JvmField val filesDir: Any?,
    @JvmField val reportsDir: Any?,
    @JvmField val priorityReportsDir: Any?,
    @JvmField val nativeReportsDir: Any?,
) {
    companion object {
        /** A null listing (missing or unreadable directory) gives an empty list. */
        @JvmStatic
        fun safeArrayToList(array: Array<*>?): List<*> = array?.toList() ?: emptyList<Any?>()
    }
}

/** Crashlytics' stored reports. */
class ReportPersistence(@JvmField val fileStore: ReportFileStore) {
    companion object {
        @JvmStatic
        fun deleteFiles(files: List<*>) {
            for (file in files) (file as File).delete()
        }
    }
}
