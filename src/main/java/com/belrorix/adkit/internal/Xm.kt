/*
 * Additional format type for AdKitTweakData; only the unset value exists.
 */
package com.belrorix.adkit.internal

enum class Xm {
    ADDITIONAL_FORMAT_TYPE_UNSET
}
