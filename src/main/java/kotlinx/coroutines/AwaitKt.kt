package kotlinx.coroutines

/**
 * Awaits for completion of given deferred values without blocking a thread
 * and returns their results as a list; an empty collection yields an empty list at once.
 */
public suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    // Results keep the collection's order, and the first failure ends the wait.
    return AwaitAll(toTypedArray()).await()
}
