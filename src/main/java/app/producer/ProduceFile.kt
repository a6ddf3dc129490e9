/*
 * Wraps a file-producing lambda as a function object; each invoke calls produce again, so no file
 * is cached here.
 */
package app.producer

import java.io.File

/** Kind 5: hands out the file that produce gives. */
class ProduceFile(private val kind: Int, private val produce: () -> File) : () -> File {
    override fun invoke(): File = produce()
}
