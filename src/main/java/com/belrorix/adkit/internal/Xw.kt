package com.belrorix.adkit.internal

/**
 * Hands out one value, made by the factory on the first get().
 */
class Xw<T>(factory: () -> T) {
    /**
     * Lazy is synchronized by default, so the factory runs at most once.
     */
    private val value by lazy(factory)

    fun get(): T = value
}
