/*
 * End-to-end checks of the app under Robolectric against a FeedServer that starts with posts 1 to
 * 3. JUnit makes a new instance, and so a new server, for each test; stop() closes the server and
 * clears the global Koin context for the next test.
 */
package com.ralvalix.anouncements

import android.app.Notification
import android.app.NotificationManager
import android.os.Parcel
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.feed.dal.room.RoomFeedDAL
import app.feed.notify.NewPostNotifier
import app.feed.notify.PostNotifier
import app.feed.repository.FeedRepository
import app.feed.repository.parseFeed
import com.ralvalix.anouncements.feed.data.database.room.FeedDatabase
import com.ralvalix.anouncements.feed.model.Entry
import com.ralvalix.anouncements.feed.worker.UpdateFeedWorker
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val server = FeedServer(3)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.close()
        KoinContextHandler.context = null
    }

    private fun destination(activity: android.app.Activity) =
        ((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun startShowsTheFeedScreenAndTheContainerResolves() {
        assertEquals(R.id.feedFragment, destination(launch(server.url)))
        // Resolving the repository proves that FeedModule's bindings fit together; a RoomFeedDAL
        // cache shows the FeedDAL factory supplied it.
        assertTrue(KoinContextHandler.context!!.get().get<FeedRepository>().cache is RoomFeedDAL)
        assertTrue(KoinContextHandler.context!!.get().get<PostNotifier>() is NewPostNotifier)
    }

    @Test
    fun feedScreenListsPostsNewestFirstAndReloadsWhenPulled() {
        val activity = launch(server.url)
        // atom lists posts oldest first, so this order proves the screen sorts them newest first.
        assertEquals(listOf("Post 3", "Post 2", "Post 1"), awaitFeed(activity))
        server.posts = 4
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.feed_swipe_refresh_layout)
        // The private mListener is read by reflection and called directly, in place of a pull
        // gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // With 4 posts, Last-Modified becomes 4 January, past the stored 3 January, so getFeed
        // downloads again.
        runUntil { awaitFeed(activity).size == 4 }
        assertEquals(listOf("Post 4", "Post 3", "Post 2", "Post 1"), awaitFeed(activity))
    }

    @Test
    fun failedLoadShowsToast() {
        // The .invalid domain never resolves, so the load fails and the unknown-host toast appears
        // instead of rows.
        awaitFeed(launch("http://feed.invalid/feed"))
        assertEquals(context.getString(R.string.error_unknown_host), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clickOnRowOpensItsPostAndBackReturns() {
        val activity = launch(server.url)
        awaitFeed(activity)
        // Row 1 is Post 2, since the list runs newest first.
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.feed_recycler_view).getChildAt(1).performClick()
        runUntil { activity.findViewById<TextView>(R.id.post_title) != null }
        assertEquals("Post 2", activity.findViewById<TextView>(R.id.post_title).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.post_content).text.contains("Text of post 2 & more"))
        // Back goes through the primary nav host, which pops the post screen and shows the list
        // again.
        activity.onBackPressed()
        assertEquals(listOf("Post 3", "Post 2", "Post 1"), awaitFeed(activity))
    }

    /**
     * Runs the worker synchronously, under the same feedURL input key that MainActivity uses.
     */
    private fun check() = UpdateFeedWorker(context, WorkerParameters(workDataOf("feedURL" to server.url))).doWork()

    /**
     * Sorted so the order in which notifications were posted doesn't matter.
     */
    private fun notifiedTitles() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.sorted()

    @Test
    fun backgroundCheckNotifiesNewPostsOnly() {
        server.posts = 2
        // The first check notifies both posts; the repeat with no new post adds nothing, and a
        // third post adds only its own.
        check()
        assertEquals(listOf("Post 1", "Post 2"), notifiedTitles())
        check()
        assertEquals(listOf("Post 1", "Post 2"), notifiedTitles())
        server.posts = 3
        check()
        assertEquals(listOf("Post 1", "Post 2", "Post 3"), notifiedTitles())

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("post-3", 0)
        // Replaying the notification's content intent into a fresh MainActivity must open that
        // post's screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        runUntil { activity.findViewById<TextView>(R.id.post_title) != null }
        assertEquals("Post 3", activity.findViewById<TextView>(R.id.post_title).text.toString())
    }

    @Test
    fun backgroundCheckWithoutFeedUrlFails() {
        // Without feedURL the worker throws NullPointerException instead of returning a result.
        assertThrows(NullPointerException::class.java) { UpdateFeedWorker(context, WorkerParameters(workDataOf())).doWork() }
    }

    @Test
    fun parsesAnEntry() {
        // Parses atom(2) directly, with no network; entries keep document order, so index 1 is
        // post 2.
        val entry = parseFeed(server.url, atom(2)).entries[1]
        assertEquals(listOf("post-2", "Author 2", "http://127.0.0.1/post-2", "Post 2"), listOf(entry.id, entry.authorName, entry.url, entry.title))
        assertEquals(published(2).toInstant(), entry.publishedDate.toInstant())
        assertEquals("Text of post 2 & more", entry.plainText)
        // Every style block, even one spanning lines, is removed with its contents, leaving only
        // the paragraph texts 'a' and 'b'.
        assertEquals("ab", entry.copy(content = "<style>\np {}\n</style><p>a</p><style>q</style><p>b</p><style>r</style>").plainText)
    }

    @Test
    fun entryKeepsItsFieldsThroughAParcelAndIsEqualByIdAndUpdate() {
        val entry = parseFeed(server.url, atom(1)).entries[0]
        val parcel = Parcel.obtain()
        entry.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Entry.CREATOR.createFromParcel(parcel)
        assertEquals(entry.toString(), copy.toString())
        // Equality goes by id and updated date: an edited title stays equal, another update time
        // does not.
        assertEquals(entry, entry.copy(title = "Edited"))
        assertNotEquals(entry, entry.copy(updatedDate = Date(0)))
    }

    @Test
    fun databaseWithAnotherSchemaIsRefused() {
        // Creates feed-db first with a foreign EntryEntity table, so the file Room opens does not
        // have the schema it expects.
        context.openOrCreateDatabase("feed-db", 0, null).use { it.execSQL("CREATE TABLE EntryEntity (id TEXT PRIMARY KEY, feedId TEXT)") }
        val database = Room.databaseBuilder(context, FeedDatabase::class.java, "feed-db").build()
        // The file opens on this first query, where the schema check throws.
        assertThrows(IllegalStateException::class.java) { database.feedDao().findByUrl(server.url) }
    }
}
