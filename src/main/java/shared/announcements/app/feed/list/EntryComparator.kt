/*
 * Swapping the operands reverses Date order, so a 3 January entry sorts before a 1 January one.
 */
package shared.announcements.app.feed.list

import com.ralvalix.anouncements.feed.model.Entry

/** Newest first, by published date. */
class EntryComparator : Comparator<Entry> {
    override fun compare(first: Entry, second: Entry) = second.publishedDate.compareTo(first.publishedDate)
}
