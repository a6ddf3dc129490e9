/*
 * A literal token holding a numeric value, compared by that value.
 */
package expression.parser

internal data class Num(val value: Number) : Literal
