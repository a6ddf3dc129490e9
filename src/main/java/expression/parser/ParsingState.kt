/*
 * A forward cursor over tokens built from rawExpr. peek reads without moving, advance and
 * nextIndex step past a token and return the old value, and hasNext guards the end.
 */
package expression.parser

data class ParsingState(val rawExpr: String, val tokens: ArrayList<Token>) {
    var index = 0

    fun peek(): Token {
        return tokens[index]
    }

    fun nextIndex() = index++

    fun hasNext() = index < tokens.size
    fun advance(): Token {
        return tokens[index++]
    }

    // tokens come first when hashing and printing
    override fun hashCode(): Int = tokens.hashCode() * 31 + rawExpr.hashCode()

    override fun toString(): String = "ParsingState(tokens=$tokens, rawExpr=$rawExpr)"
}
