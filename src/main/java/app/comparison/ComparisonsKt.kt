/*
 * Orders possibly-null comparable values with null first, and exposes the library's natural-order
 * comparator in this package.
 */
package app.comparison

@Suppress("UNCHECKED_CAST")
internal fun <T : Comparable<*>?> compareNullable(a: T?, b: T?): Int {
    return if ((a === b)) 0
        else if ((a == null)) -1
        else if ((b == null)) 1
        else (a as Comparable<Any>).compareTo(b)
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder<T>()
