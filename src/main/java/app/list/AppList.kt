package app.list

import android.graphics.drawable.Drawable

/**
 * Data class representing an app list item.
 */
data class AppList(
    val name: String,
    val icon: Drawable,
    val packages: String
)
