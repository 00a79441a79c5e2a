/*
 * Compares two values by each selector's key in turn; a null key sorts before a non-null one.
 */
package app.util.comparators

import java.util.Comparator

class
MultiSelectorComparator<T>(private vararg val selectors : (T) -> Comparable<*>?) : Comparator<T>
{
    // The sequence stops at the first nonzero result, and no selectors or all-equal keys give 0.
    override fun compare(a : T, b : T) : Int =
        selectors.asSequence().map { compareValues(it(a), it(b)) }
                                                    .firstOrNull {

                                                                 it != 0 } ?: 0
}
