// Placeholder until src/main/java/dotsindicator/DotsPageListener.kt comes into the build; it holds only what the files in the build reach.
package dotsindicator

/** Resizes and recolours the dots of a dots indicator while pages scroll. */
class DotsPageListener {
    fun onPageScrolled(positionOffset: Float, position: Int) {}
}
