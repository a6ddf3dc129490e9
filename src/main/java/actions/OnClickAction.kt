/*
 * Turns a click on the language screen's button into a ClickHandler run.
 */
package actions

import android.view.View
import app.tagged.ClickHandler
import com.app.superFastVpnLite.feature.language.LanguageActivity
import java.util.Locale

/**
 * A button click, picked by kind. Kind 13 (the language screen's continue button) goes on with the
 * chosen language the way the toolbar's button does (ClickHandler's language branch).
 */
class OnClickAction(private val activity: LanguageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Builds a fresh ClickHandler on each click with the device's current default language,
        // then passes it the clicked view.
        ClickHandler(activity, 9, Locale.getDefault().language).invoke(v)
    }
}
