/*
 * Reports a loaded ad as AdsLoadedSucceed; the ad value itself is not used.
 */
package com.belrorix.adkit.external

import com.belrorix.adkit.internal.`as`

class LoadAdSuccessSubscriber<T : AdKitAd>(private val snapAdKit: SnapAdKit) : `as`<T> {
    override fun accept(ad: T) {
        snapAdKit.adkitInternalEventSubject.a(AdsLoadedSucceed)
    }
}
