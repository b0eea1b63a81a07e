package com.belrorix.adkit.external

/**
 * What happens inside the kit; toExternalEvent() gives what the listener is told of it.
 */
sealed class InternalAdKitEvent {
    /**
     * This always gives a one-element list. The when covers every sealed subclass, so adding a
     * subclass needs a new branch.
     */
    fun toExternalEvent(): List<SnapAdEvent> = listOf(
        when (this) {
            AdsInitSucceed -> SnapAdEvent.InitSucceeded
            is AdsInitFailed -> SnapAdEvent.InitFailed(throwable)
            AdsLoadedSucceed -> SnapAdEvent.LoadSucceeded
            is AdsLoadedFailed -> SnapAdEvent.LoadFailed(throwable)
        }
    )
}

object AdsInitSucceed : InternalAdKitEvent()

class AdsInitFailed(val throwable: Throwable) : InternalAdKitEvent()

object AdsLoadedSucceed : InternalAdKitEvent()

class AdsLoadedFailed(val throwable: Throwable) : InternalAdKitEvent()
