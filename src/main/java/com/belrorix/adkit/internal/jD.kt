package com.belrorix.adkit.internal

/**
 * The text includes causes and suppressed exceptions.
 */
object jD {
    /**
     * The throwable's stack trace as text.
     */
    fun a(throwable: Throwable): String = throwable.stackTraceToString()
}
