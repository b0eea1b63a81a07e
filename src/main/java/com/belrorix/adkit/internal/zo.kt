package com.belrorix.adkit.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * Counts each metric until the metrics session reports them.
 */
class zo {
    @JvmField
    val counts = ConcurrentHashMap<AE, Long>()

    fun a(metric: AE, delta: Long) {
        // merge starts a missing metric at delta and adds atomically, so two a(LOAD_REWARD, 1)
        // calls give 2.
        counts.merge(metric, delta, Long::plus)
    }
}
