package com.belrorix.adkit.internal

/**
 * Equality that takes nulls.
 */
object Ay {
    /**
     * == checks for null before equals, so a(null, null) is true.
     */
    fun a(x: Any?, y: Any?): Boolean = x == y
}
