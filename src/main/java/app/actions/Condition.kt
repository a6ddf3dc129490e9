/*
 * A predicate over any value, null included, answered by test.
 */
package app.actions

interface Condition {
    fun test(value: Any?): Boolean
}
