package com.belrorix.adkit.internal

import java.io.Closeable

/**
 * Keeps subscriptions until they are closed all at once.
 */
open class Ef {
    private val disposables = mutableListOf<Closeable>()

    fun addDisposable(disposable: Closeable) {
        synchronized(disposables) { disposables.add(disposable) }
    }

    fun clearDisposedDisposables() {
        synchronized(disposables) {
            // An exception from close() stops the remaining closes and skips clear().
            disposables.forEach(Closeable::close)
            disposables.clear()
        }
    }
}
