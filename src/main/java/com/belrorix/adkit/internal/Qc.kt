package com.belrorix.adkit.internal

import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the work once on the executor, then calls onComplete or onError unless closed by then.
 */
class Qc(private val executor: Executor, private val work: () -> Unit) {
    fun a(onComplete: () -> Unit, onError: `as`<Throwable>): Closeable {
        val closed = AtomicBoolean()
        executor.execute {
            val error = try {
                work()
                null
            } catch (e: Exception) {
                e
            }
            // Closing only suppresses the callback; work() still runs.
            if (!closed.get()) {
                if (error == null) onComplete() else onError.accept(error)
            }
        }
        return Closeable { closed.set(true) }
    }
}
