package exprtree

import runtime.ExpressionsRuntime

/** A node of DivKit's runtime tree: its runtime, path and child nodes. */
class RuntimeNode(@JvmField val runtime: ExpressionsRuntime?, @JvmField val path: String) {
    @JvmField val children: Any = ArrayList<RuntimeNode>()
}
