package com.belrorix.adkit.internal

import android.util.Log

/**
 * The kit's logger, writing to android.util.Log.
 */
class pg {
    fun ads(tag: String, message: String) {
        // This logs at info level under the given tag.
        Log.i(tag, message)
    }
}
