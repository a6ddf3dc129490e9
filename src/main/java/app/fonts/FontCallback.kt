/*
 * As a fun interface, a Kotlin lambda can stand in for this callback.
 */
package app.fonts

import android.graphics.Typeface

/** Receives a loaded typeface (null when loading failed). */
fun interface FontCallback {
    fun onTypefaceReady(typeface: Typeface?)
}
