/*
 * Keeps the connect dialog's state across configuration changes and exposes read-only LiveData
 * views of two mutable holders.
 */
package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.ConnectInfo

/** The connect dialog's state: whether widget clicks are enabled and the dialog's data. */
class ConnectViewModel : ViewModel() {
    private val widgetClicks = MutableLiveData<Boolean>()
    val widgetClicksEnabled: LiveData<Boolean> = widgetClicks
    /**
     * Public so callers can update it; connectInfo is the same object, typed read-only.
     */
    val connectInfoStore = ConnectInfoStore()
    val connectInfo: LiveData<ConnectInfo> = connectInfoStore

    fun setWidgetClicksEnabled(enabled: Boolean) {
        // setValue works only on the main thread, and active observers are told at once.
        widgetClicks.value = enabled
    }

    class ConnectInfoStore : MutableLiveData<ConnectInfo>() {
        fun update(info: ConnectInfo) {
            value = info
        }
    }
}
