/*
 * Helpers for driving the real app under Robolectric against a local feed: runUntil pumps the main
 * looper while worker threads run, and FeedServer serves atom(posts) with a Last-Modified that
 * moves forward as posts grows.
 */
package com.ralvalix.anouncements

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the app from its launcher intent, the feed screen on [feedUrl] when one is given. */
fun launch(feedUrl: String?): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    feedUrl?.let { intent.putExtra("feedUrl", it) }
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() creates, starts and resumes the activity, so MainActivity.onCreate has hosted the
    // graph when this returns.
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

/** Lets the main looper run until [done], or for 30 seconds at most. */
fun runUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    do {
        // Advances the paused main looper by 50 ms so that posted LiveData values and toasts run,
        // then sleeps so worker threads can progress; a timeout just returns, leaving the caller's
        // checks to fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    } while (!done() && System.currentTimeMillis() < end)
}

/** Waits until the feed screen shows rows or a toast, and returns the rows' titles. */
fun awaitFeed(activity: Activity): List<String> {
    fun list(): RecyclerView? = activity.findViewById(R.id.feed_recycler_view)
    runUntil { ShadowToast.getLatestToast() != null || (list()?.childCount ?: 0) > 0 }
    val list = list()!!
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.entry_title).text.toString() }
}

/** Serves an Atom feed of the posts 1 to [posts] on 127.0.0.1, oldest first, last modified when its newest post was published. */
class FeedServer(@Volatile var posts: Int) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/feed"

    init {
        server.createContext("/feed") { exchange ->
            val body = atom(posts).toByteArray()
            // posts = 3 gives Fri, 3 Jan 2020 10:00:00 GMT, equal to the feed's updated date, so
            // only more posts make getFeed download.
            exchange.responseHeaders.add("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(published(posts)))
            // -1 tells HttpServer that no body follows, as a HEAD reply needs.
            exchange.sendResponseHeaders(200, if (exchange.requestMethod == "HEAD") -1 else body.size.toLong())
            if (exchange.requestMethod != "HEAD") exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

/**
 * Post n is published on n January 2020 at 10:00 UTC, so n must lie in 1..31.
 */
fun published(post: Int): ZonedDateTime = ZonedDateTime.of(2020, 1, post, 10, 0, 0, 0, ZoneOffset.UTC)

fun atom(posts: Int): String {
    // Z writes offsets as +0000, which parseDate reads; post 2 gives 2020-01-02T10:00:00.000+0000.
    fun date(post: Int) = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(published(post))
    val entries = (1..posts).joinToString("") {
        "<entry><id>post-$it</id><published>${date(it)}</published><updated>${date(it)}</updated>" +
            "<author><name>Author $it</name></author><link rel='alternate' href='http://127.0.0.1/post-$it'/>" +
            "<title>Post $it</title><content type='html'>&lt;style&gt;p {}&lt;/style&gt;&lt;p&gt;Text of post $it &amp;amp; more&lt;/p&gt;</content></entry>"
    }
    return "<?xml version='1.0' encoding='UTF-8'?><feed xmlns='http://www.w3.org/2005/Atom'><id>tag:feed</id>" +
        "<updated>${date(posts)}</updated>$entries</feed>"
}
