/*
 * Single-method callback taking one value; Qc and Ww take their handlers in this form.
 */
package com.belrorix.adkit.internal

fun interface `as`<T> {
    fun accept(t: T)
}
