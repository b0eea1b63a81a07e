package com.belrorix.adkit.external

import android.app.Activity

/**
 * The activity that playAd starts.
 */
class InterstitialAdsActivity : Activity()
