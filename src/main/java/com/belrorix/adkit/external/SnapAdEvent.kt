package com.belrorix.adkit.external

/**
 * What the external listener is told.
 */
sealed class SnapAdEvent {
    object InitSucceeded : SnapAdEvent()

    /**
     * Plain classes: two failures with the same throwable are not equal.
     */
    class InitFailed(val throwable: Throwable) : SnapAdEvent()

    object LoadSucceeded : SnapAdEvent()

    class LoadFailed(val throwable: Throwable) : SnapAdEvent()
}
