// Stand-in for SafeDK's brand safety: SafeDK's ad-quality runtime is not served here. Logs the click.
package com.safedk.android.analytics.brandsafety

import android.content.Intent
import android.util.Log

object BrandSafetyUtils {
    fun detectAdClick(intent: Intent, sdkPackageName: String) {
        Log.d("SafeDK", "Ad click by $sdkPackageName: $intent")
    }
}
