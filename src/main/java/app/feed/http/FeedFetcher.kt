/*
 * The network side that FeedRepository uses: a Last-Modified probe, then a full download when
 * needed.
 */
package app.feed.http

interface FeedFetcher {
    /** The server's Last-Modified time of [url] in milliseconds, 0 when it gives none. */
    fun getLastModified(url: String): Long

    fun fetchText(url: String): String
}
