package app.binder

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

/** The binder the app-set-id service answers through; it completes [source]. */
class AppSetCallback(val source: TaskCompletionSource<*>) : Binder()
