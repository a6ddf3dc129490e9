/*
 * A coroutine step that inflates the shimmer placeholder layout into the container through
 * AppUtils.
 */
package adloading

import android.app.Activity
import android.widget.FrameLayout
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Puts the loading placeholder into a native ad container while a Yandex "native small" loads. */
class PlaceholderTask(
    val activity: Activity,
    val container: FrameLayout,
    val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a suspend lambda, so it is launched inside a coroutine; it inflates the placeholder
     * and does not wait for the ad.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        AppUtils.inflateLayout(activity, container, R.layout.shimmer_native_ad_view)
    }
}
