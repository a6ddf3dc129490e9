package app.ui3

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import persistence.ReportFileStore
import java.io.FilenameFilter
import java.util.concurrent.Executor

// Crashlytics (not served) as the merged CardHolder roles reach it.

/** Gives the installation ids sent with the settings request. */
class InstallationIdProvider(private val installationId: String?) {
    fun getInstallIds(): InstallIds = InstallIds(installationId)

    class InstallIds(@JvmField val installationId: String?)
}

/** Crashlytics' controller: the stored reports and what sending them waits on. */
class CrashController(
    @JvmField val fileStore: ReportFileStore,
    @JvmField val reportingCoordinator: ReportingCoordinator,
    @JvmField val dataCollection: DataCollection,
    @JvmField val backgroundWorker: BackgroundWorker,
) {
    @JvmField val unsentReportsHandled = TaskCompletionSource<Any?>()

    class ReportingCoordinator(@JvmField val persistence: Any?)

    class DataCollection {
        @JvmField val explicitApproval: Any? = TaskCompletionSource<Any?>()
    }

    class BackgroundWorker(@JvmField val executor: Executor)

    companion object {
        /** The crash files kept in the files directory. */
        @JvmField val crashFileFilter = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}

/** Sends the cached reports once data collection is approved; the reports go nowhere here. */
class SendReportsContinuation(@JvmField val holder: CardHolder) : SuccessContinuation<Any?, Any?> {
    override fun then(value: Any?): Task<Any?> {
        (holder.secondary as CrashController).unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }
}
