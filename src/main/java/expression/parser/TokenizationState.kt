/*
 * Holds the characters being tokenized, the tokens emitted so far and a read position. current and
 * the companion peek helpers return the NUL character beyond either end instead of throwing. skip
 * moves forward n and returns the old position.
 */
package expression.parser

import java.util.ArrayList
import java.util.Arrays

/**
 * Equality and hashing use only source, so two states with the same text but different tokens or
 * positions are equal.
 */
internal data class TokenizationState(val source: CharArray) {
    val tokens: ArrayList<Token> = ArrayList()
    var position = 0

    fun current(): Char = if (position < source.size) source[position] else '\u0000'
    fun skip(n: Int) = position.also { position += n }

    // arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TokenizationState
        return Arrays.equals(source, other.source)
    }

    override fun hashCode(): Int = Arrays.hashCode(source)


    companion object {
        fun peekNext(state: TokenizationState): Char =
            if (state.position + 1 < state.source.size) state.source[state.position + 1] else '\u0000'

        fun peekPrevious(state: TokenizationState): Char =
            if (state.position - 1 >= 0) state.source[state.position - 1] else '\u0000'
    }

}
