package localfunctions

import com.yandex.div.evaluable.MissingLocalFunctionException
import functions.EvalFunction

/** The functions declared locally in a DivKit layout; a name not declared throws MissingLocalFunctionException. */
class LocalFunctionProvider(private val functions: Map<String, EvalFunction>) {
    fun callFunction(name: String, args: ArrayList<*>): EvalFunction =
        functions[name] ?: throw MissingLocalFunctionException(name)

    fun callFunctionOrLocal(name: String, args: ArrayList<*>): EvalFunction = callFunction(name, args)
}
