package app.support

import E4.e_2
import android.content.Context
import com.google.android.gms.common.util.Clock

/** A component that hands out its host's shared services (log, context, clock, scheduler, config). */
interface ServiceComponent {
    fun h(): LogService
    fun i(): Context
    fun j(): Clock
    fun n(): SchedulerService
    fun l(): e_2
}
