/*
 * A literal token holding a string value, compared by that value.
 */
package expression.parser

internal data class Str(val value: String) : Literal
