/*
 * A fixed-capacity last-in-first-out object pool implementing the AndroidX Pool interface. Pooled
 * objects sit in items[0 until size]. release and pushUnchecked write at index size, and acquire
 * takes from the top and clears that slot. kind only records which constructor ran.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any> : Pool<T> {
    val items: Array<Any?>

    var size: Int = 0

    val kind: Int

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is less than one.
     */
    constructor(maxPoolSize: Int) {
        kind = 0
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        kind = 1
        // The no-argument form holds at most 256 entries.
        items = arrayOfNulls(256)
    }

    override fun acquire(): T? {
        when(kind){
            0->{
                var instance: T? = null
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    instance = items[lastPooledIndex] as T
                    items[lastPooledIndex] = null
                    size--
                }
                return instance
            }
            else->{
                var instance: T? = null
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    instance = items[lastPooledIndex] as T?
                    items[lastPooledIndex] = null
                    size--
                }
                return instance
            }
        }
    }

    /**
     * Throws if this exact reference is already pooled. When all slots are full, it returns false
     * and keeps nothing.
     */
    override fun release(instance: T): Boolean {
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    /**
     * The same push without the duplicate scan, so one object can be stored twice. When the pool
     * is full, the entry is dropped without any signal.
     */
    fun pushUnchecked(entry: T){
        if(size<items.size){
            items[size]=entry
            size++
        }
    }

    private fun isInPool(instance: T): Boolean {
        // Check if the instance is already in the pool.
        val pooled: Array<*> = items
        val count: Int = size
        // Compares with ===, so equal but distinct objects are not treated as duplicates, and each
        // check costs time proportional to size.
        for (index in 0 until count) {
            if (pooled[index] === instance) {
                return true
            }
        }
        return false
    }
}
