package com.belrorix.adkit.framework

import android.content.Context

/**
 * Holds the application context of the context that it is given.
 */
class AdExternalContextProvider(context: Context?) {
    /**
     * This is null when given null. The application context is kept, never the given Activity.
     */
    val context: Context? = context?.applicationContext
}
