/*
 * Loads a drawable resource through ContextCompat, so the result can be null; @JvmStatic exposes
 * it to Java as a static method.
 */
package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourceUtils {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
