/*
 * Chooses between the stored feed and a fresh download, and turns Atom XML into a Feed. A stored
 * time of 10:00 against a server Last-Modified of 10:00 keeps the stored copy; a Last-Modified of
 * 11:00 downloads it again.
 */
package app.feed.repository

import app.feed.dal.FeedDAL
import app.feed.http.FeedFetcher
import app.feed.xml.parseDate
import app.feed.xml.parseNodeDate
import app.feed.xml.xpathNodeList
import app.feed.xml.xpathString
import com.ralvalix.anouncements.feed.model.Entry
import com.ralvalix.anouncements.feed.model.Feed
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

class FeedRepository(private val fetcher: FeedFetcher, val cache: FeedDAL) {
    /** True when the server's copy is not newer than the stored feed. */
    fun isUpToDate(url: String) = fetcher.getLastModified(url) <= cache.load(url).updated.time

    /** Fetches the feed at [url], stores it and returns it. */
    fun fetchFeed(url: String) = parseFeed(url, fetcher.fetchText(url)).also { cache.save(it) }

    /** The stored feed while it is up to date, else a fresh one. */
    fun getFeed(url: String) = if (cache.hasFeed(url) && isUpToDate(url)) cache.load(url) else fetchFeed(url)
}

/** Reads the Atom document [text] fetched from [url]. */
fun parseFeed(url: String, text: String): Feed {
    // The default factory is not namespace-aware, so the Atom elements carry no namespace and the
    // unprefixed paths below match them; malformed text throws here.
    val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(text)))
    val nodes = document.xpathNodeList("/feed/entry")
    // Entries keep document order; a missing text field becomes an empty string, but a missing or
    // unparsable date throws and fails the whole feed.
    val entries = List(nodes.length) {
        val node = nodes.item(it)
        Entry(node.xpathString("id"), parseNodeDate(node, "published"), parseNodeDate(node, "updated"),
            node.xpathString("author/name"), node.xpathString("link[@rel='alternate']/@href"),
            node.xpathString("title"), node.xpathString("content"))
    }
    return Feed(document.xpathString("/feed/id"), url, parseDate(document, "/feed/updated"), entries)
}
