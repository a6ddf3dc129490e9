/*
 * A one-method contract for moving a slider to an index.
 */
package app.slider

interface SliderController {
    fun setIndex(index: Int)
}
