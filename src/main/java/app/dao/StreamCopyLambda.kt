/*
 * Wraps one blocking stream copy as a suspend call that returns the bytes copied.
 */
package app.dao

import java.io.InputStream
import java.io.OutputStream

class StreamCopyLambda (private val input: InputStream, private val output: OutputStream) {
    suspend operator fun invoke() = input.copyTo(output)
}
