package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity

/** Click on a screen's premium banner; kinds 4 (connection report) and 5 (server list) open the subscription screen. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 4 || kind == 5) activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
    }
}
