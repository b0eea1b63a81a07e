package com.belrorix.adkit.internal

import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Hands each value to the subscribers present, on the executor of the view that they subscribed
 * through, or else on the caller's thread.
 */
class Ww<T> private constructor(
    private val subscribers: MutableList<(T) -> Unit>,
    private val executor: Executor?
) {
    /**
     * CopyOnWriteArrayList lets subscribers be added or removed while a() iterates over them.
     */
    constructor() : this(CopyOnWriteArrayList(), null)

    /**
     * This runs on the caller's thread, and each subscriber either delivers inline or posts to its
     * own executor.
     */
    fun a(value: T) {
        subscribers.forEach { it(value) }
    }

    /**
     * A view on the same subscribers whose new subscribers get their values on the executor.
     */
    fun a(executor: Executor): Ww<T> = Ww(subscribers, executor)

    /**
     * Subscribes until the returned Closeable is closed; what onNext throws goes to onError.
     */
    fun a(onNext: `as`<T>, onError: `as`<Throwable>): Closeable {
        val subscriber: (T) -> Unit = { value ->
            val delivery = Runnable {
                try {
                    onNext.accept(value)
                } catch (e: Exception) {
                    onError.accept(e)
                }
            }
            if (executor == null) delivery.run() else executor.execute(delivery)
        }
        subscribers.add(subscriber)
        // This removes by lambda identity, so the same onNext subscribed twice needs each
        // Closeable closed.
        return Closeable { subscribers.remove(subscriber) }
    }
}
