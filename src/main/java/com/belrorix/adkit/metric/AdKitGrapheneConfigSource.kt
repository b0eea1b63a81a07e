package com.belrorix.adkit.metric

/**
 * The metrics session's config: the name that its reports carry.
 */
class AdKitGrapheneConfigSource {
    fun getGrapheneConfig(): String = "adkit"
}
