/*
 * Resolves a color resource through ContextCompat; @JvmStatic lets Java code call it as a static
 * method.
 */
package app.resources

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
