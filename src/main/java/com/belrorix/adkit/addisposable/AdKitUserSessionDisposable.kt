package com.belrorix.adkit.addisposable

import com.belrorix.adkit.internal.Ef

/**
 * The user session's subscriptions.
 */
class AdKitUserSessionDisposable : Ef() {
    /**
     * Closes every kept subscription and then forgets them, so a second call closes nothing.
     */
    fun clear() = clearDisposedDisposables()
}
