/*
 * Posts notifications for new entries; MainActivity calls createChannel in every onCreate.
 */
package app.feed.notify

import com.ralvalix.anouncements.feed.model.Entry

interface PostNotifier {
    fun createChannel()

    fun notifyNewPost(entry: Entry)
}
