package runtime

import functions.FunctionProvider

/** DivKit's expressions runtime of one div subtree. */
class ExpressionsRuntime

/** The scope an expression is evaluated in and its function provider. */
class RuntimeScope(@JvmField val functionProvider: FunctionProvider)
