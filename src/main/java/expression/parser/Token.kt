package expression.parser

/** A token of an expression. */
interface Token

/** A token that stands for a value. */
interface Operand : Token

/** An operand written out in the expression. */
interface Literal : Operand
