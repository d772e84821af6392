/*
 * Posts a system notification for a feed entry; tapping it opens the post screen showing that
 * entry. createChannel registers the "FEED_NEW_POST" channel on Android 8.0 and later, and must
 * run there before notifyNewPost, or the notification is not shown. notifyNewPost builds the
 * notification, attaches a deep-link PendingIntent that carries the entry and the configured feed
 * URL, and posts it.
 */
package app.feed.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.ralvalix.anouncements.R
import com.ralvalix.anouncements.feed.model.Entry

class NewPostNotifier(private val appContext: Context) : PostNotifier {
    override fun createChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                    "FEED_NEW_POST",
                    appContext.getString(R.string.post_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = appContext.getString(R.string.post_channel_description)
                enableVibration(true)
            }

            val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun notifyNewPost(entry: Entry) {
        // The channel id must match the one registered in createChannel.
        val builder = NotificationCompat.Builder(appContext, "FEED_NEW_POST")
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(entry.title)
                .setContentText(entry.plainText)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

        val bundle = Bundle().apply {
            // Entry travels as a Parcelable argument to the post destination.
            putParcelable("post", entry)
            // The URL comes from resources rather than from the entry, so every post links to the
            // one configured feed.
            putString("feedUrl", appContext.getString(R.string.blog_rss_url))
        }

        // opens the post screen of the navigation graph with this entry
        val activities = NavDeepLinkBuilder(appContext)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.postFragment)
                .setArguments(bundle)
                .createPendingIntent()
        builder.setContentIntent(activities)

        val notificationManager = NotificationManagerCompat.from(appContext)
        // The entry id is the tag and 0 the fixed id, so notifying the same entry again replaces
        // its earlier notification instead of adding another.
        notificationManager.notify(entry.id, 0, builder.build())
    }
}
