package com.belrorix.adkit.internal

/**
 * The metrics session. There is no metrics server here: destroy() reports the counts to the
 * logger, then clears them.
 */
class Bo(private val grapheneLite: zo, private val logger: pg) {
    /**
     * This stays null until a() is called, and destroy() then logs "null" as the name.
     */
    private var config: String? = null

    fun a(config: String) {
        this.config = config
    }

    fun destroy() {
        // For example, this logs "adkit {LOAD_INTERSTITIAL=1}".
        logger.ads("Graphene", "$config ${grapheneLite.counts}")
        grapheneLite.counts.clear()
    }
}
