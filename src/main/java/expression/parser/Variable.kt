/*
 * An operand token naming a variable; data-class equality compares the name.
 */
package expression.parser

internal data class Variable(val name: String) : Operand
