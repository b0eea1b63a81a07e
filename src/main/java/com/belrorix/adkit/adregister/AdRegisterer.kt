package com.belrorix.adkit.adregister

import com.belrorix.adkit.internal.Yf
import com.belrorix.adkit.internal.Qc

/**
 * Registers the app. There is no ad server here: registration succeeds when the stored app id is
 * not blank and the bundle id is known.
 */
class AdRegisterer(private val preference: AdKitPreference, private val scheduler: Yf) {
    /**
     * The checks run on the shared "AdRegisterer" thread. A failed check reaches onError of Qc.a,
     * not the caller.
     */
    fun register(): Qc = Qc(scheduler.computation("AdRegisterer")) {
        // isNullOrBlank also rejects an id of spaces only, such as " ".
        check(!preference.appId.isNullOrBlank()) { "Ad registration failed: the app id is blank" }
        checkNotNull(preference.bundleId) { "Ad registration failed: the bundle id is unknown, call init() first" }
    }
}
