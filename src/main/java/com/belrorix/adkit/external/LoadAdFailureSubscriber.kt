/*
 * Reports a failed ad load as AdsLoadedFailed on the internal event subject and logs the
 * throwable's message.
 */
package com.belrorix.adkit.external

import com.belrorix.adkit.internal.`as`

class LoadAdFailureSubscriber<T : Throwable>(private val snapAdKit: SnapAdKit) : `as`<T> {
    override fun accept(throwable: T) {
        snapAdKit.adkitInternalEventSubject.a(AdsLoadedFailed(throwable))
        // A throwable with a null message is logged as an empty string.
        snapAdKit.logger.ads(SnapAdKit.TAG, throwable.message ?: "")
    }
}
