package com.belrorix.adkit.internal

object yo {
    /**
     * zo.a called with default arguments: bit 2 of mask means delta takes its default, 1.
     */
    fun a(grapheneLite: zo, metric: AE, delta: Long, mask: Int, marker: Any?) {
        // For example, mask 2 with delta 7 adds 1, and mask 0 with delta 7 adds 7. The marker is
        // never read.
        grapheneLite.a(metric, if (mask and 2 != 0) 1L else delta)
    }
}
