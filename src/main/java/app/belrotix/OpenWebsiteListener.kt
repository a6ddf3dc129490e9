/*
 * Opens a fixed web page in whatever app handles ACTION_VIEW; both kinds do exactly the same
 * thing.
 */
package app.belrotix

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

// Click listener that opens the app's website.
class OpenWebsiteListener(
    private val fragment: FragmentActivity,
    private val kind: Int,
) : (Any?) -> Any {
    override operator fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://app-site.example/home")
                )
                // Any exception from starting the activity, such as no app being able to handle
                // the link, is caught and ignored, so the click simply does nothing.
                try {
                    fragment.startActivity(intent)
                } catch (_: Exception) {
                }
            }
            else -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://app-site.example/home")
                )
                try {
                    fragment.startActivity(intent)
                } catch (_: Exception) {
                }
            }
        }
        return Unit
    }
}
