package com.belrorix.adkit.config

import com.belrorix.adkit.internal.Xm

/**
 * The slot's tweaks: updateSlotId makes them, the loads set the format flags.
 */
data class AdKitTweakData(
    val publisherSlotId: String?,
    val dismissButtonVisibilityTweak: TweakBooleanData,
    val maxAdFetchRetriesTweak: Int,
    val enableVastRefetch: TweakBooleanData,
    val dismissDelayTweakData: DismissDelayTweakData,
    val isShowingRewardedVideo: Boolean = false,
    val additionalFormatType: Xm = Xm.ADDITIONAL_FORMAT_TYPE_UNSET
)
