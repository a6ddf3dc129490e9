package app.executors

import android.os.StrictMode

/** Thread priority and StrictMode policy applied before a task runs. */
class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
