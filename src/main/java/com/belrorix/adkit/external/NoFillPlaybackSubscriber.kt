/*
 * Starts ad playback through SnapAdKit.playAd, but only when the throwable's message passes the
 * Ay.a check against the no-fill message constant.
 */
package com.belrorix.adkit.external

import com.belrorix.adkit.internal.Ay
import com.belrorix.adkit.internal.`as`

class NoFillPlaybackSubscriber<T : Throwable>(private val snapAdKit: SnapAdKit) : `as`<T> {
    override fun accept(throwable: T) {
        if (Ay.a(throwable.message, SnapAdKit.NO_FILL_EXCEPTION_MESSAGE)) {
            snapAdKit.playAd()
        }
    }
}
