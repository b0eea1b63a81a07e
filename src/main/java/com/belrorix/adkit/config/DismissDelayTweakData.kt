/*
 * Empty class that carries the dismiss-delay tweak inside AdKitTweakData.
 */
package com.belrorix.adkit.config

class DismissDelayTweakData
