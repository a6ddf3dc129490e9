/*
 * Steps a scale rating bar through 1 to 5 stars at 250 ms per step while the root layout stays
 * disabled, then resets the rating to zero.
 */
package app.settings

import androidx.constraintlayout.widget.ConstraintLayout
import bindings.GoogleAdTextHolder
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.delay

internal suspend fun animateRating(binding: GoogleAdTextHolder) {
    for (i in 1..5) {
        ((binding.root as GoogleAdTextHolder).root as ConstraintLayout).isEnabled = false
        (binding.content as ScaleRatingBar).rating = i.toFloat()
        delay(250)
    }
    (binding.content as ScaleRatingBar).rating = 0f
}
