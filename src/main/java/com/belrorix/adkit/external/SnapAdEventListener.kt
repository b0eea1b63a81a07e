/*
 * Callback that receives each external event with a slot id, which may be null.
 */
package com.belrorix.adkit.external

fun interface SnapAdEventListener {
    fun onEvent(event: SnapAdEvent, slotId: String?)
}
