package callbacks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import androidx.core.app.NotificationCompat
import com.app.superFastVpnLite.R

/**
 * Told of the remaining session minutes (5 or 10, from StopwatchViewModel.reminderMinutes); kind 3
 * is VpnHandlerService's: it posts a notification that the session ends soon.
 */
class ReminderCallback(private val service: Service, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val minutes = (value as Int?)?.takeIf { it > 0 } ?: return null
        val manager = service.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, service.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_reminder)
            .setContentTitle(service.getString(R.string.reminder_title))
            .setContentText(service.getString(R.string.session_ends_in_minutes, minutes))
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
        return null
    }

    private companion object {
        const val CHANNEL_ID = "session_reminder"
        const val NOTIFICATION_ID = 1
    }
}
