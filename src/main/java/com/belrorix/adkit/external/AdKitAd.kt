/*
 * Open, empty ad class; the tests pass plain instances of it.
 */
package com.belrorix.adkit.external

open class AdKitAd
