/*
 * Lets builders reach the host's shared services through one interface, with one accessor per
 * service.
 */
package app.support

import E4.e_2
import android.content.Context
import com.google.android.gms.common.util.Clock

/** A component that hands out its host's shared services (log, context, clock, scheduler, config). */
interface ServiceComponent {
    fun log(): LogService
    fun context(): Context
    fun clock(): Clock
    fun scheduler(): SchedulerService
    fun l(): e_2
}
