/*
 * A token naming a function; data-class equality compares the name.
 */
package expression.parser

internal data class Function(val name: String) : Token
