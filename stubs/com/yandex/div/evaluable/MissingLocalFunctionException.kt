package com.yandex.div.evaluable

/** Thrown when a DivKit expression calls a local function that is not declared. */
class MissingLocalFunctionException(name: String) : Exception("Unknown function name: $name")
