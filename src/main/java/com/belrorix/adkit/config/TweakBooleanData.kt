/*
 * Two-valued flag type used by AdKitTweakData's boolean tweaks.
 */
package com.belrorix.adkit.config

enum class TweakBooleanData {
    TRUE,
    FALSE
}
