// Stand-in for SafeDK's logger: SafeDK's ad-quality runtime is not served here. Writes to android.util.Log.
package com.safedk.android.utils

import android.util.Log

object Logger {
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
