/*
 * Reads and writes the registration settings in a private SharedPreferences file named "adkit".
 * Each setter saves at once with apply(), which writes to disk in the background.
 */
package com.belrorix.adkit.adregister

import android.content.Context

/**
 * The registration settings, kept in the app's SharedPreferences.
 */
class AdKitPreference(context: Context) {
    private val preferences = context.getSharedPreferences("adkit", Context.MODE_PRIVATE)

    /**
     * Null until stored; putting null removes the key.
     */
    var appId: String?
        get() = preferences.getString("app_id", null)
        set(value) = preferences.edit().putString("app_id", value).apply()

    var bundleId: String?
        get() = preferences.getString("bundle_id", null)
        set(value) = preferences.edit().putString("bundle_id", value).apply()

    /**
     * False until first stored.
     */
    var shouldForceRegistration: Boolean
        get() = preferences.getBoolean("should_force_registration", false)
        set(value) = preferences.edit().putBoolean("should_force_registration", value).apply()
}
