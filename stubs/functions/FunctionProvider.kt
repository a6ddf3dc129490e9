package functions

/** DivKit's expression function lookup. */
interface FunctionProvider {
    fun callFunction(name: String, args: ArrayList<*>): EvalFunction

    fun callFunctionOrLocal(name: String, args: ArrayList<*>): EvalFunction
}

/** A DivKit expression function found by name and argument types. */
class EvalFunction(@JvmField val name: String)
