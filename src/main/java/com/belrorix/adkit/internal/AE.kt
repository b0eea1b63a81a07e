package com.belrorix.adkit.internal

/**
 * The counted metrics.
 */
enum class AE {
    /**
     * These are the keys of zo.counts, and their names appear in the Graphene log line.
     */
    LOAD_INTERSTITIAL,
    LOAD_REWARD
}
