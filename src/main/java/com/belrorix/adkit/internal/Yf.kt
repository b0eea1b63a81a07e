package com.belrorix.adkit.internal

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Gives one daemon single-thread executor per name, so work sent to it keeps its order.
 */
class Yf {
    private val executors = ConcurrentHashMap<String, Executor>()

    /**
     * The executor is made once per name. Its daemon thread does not keep the JVM alive.
     */
    fun computation(name: String): Executor = executors.computeIfAbsent(name) {
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, name).apply { isDaemon = true } }
    }
}
