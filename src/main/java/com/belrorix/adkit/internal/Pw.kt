package com.belrorix.adkit.internal

/**
 * Holds the latest value.
 */
class Pw<T> {
    /**
     * Volatile makes a set on one thread visible to k() on others. It is null before the first
     * a().
     */
    @Volatile
    private var value: T? = null

    fun k(): T? = value

    fun a(value: T) {
        this.value = value
    }
}
