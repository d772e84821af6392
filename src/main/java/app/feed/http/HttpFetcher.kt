/*
 * Reads feed data over HTTP: a HEAD request supplies the Last-Modified time, and a GET supplies
 * the body decoded as UTF-8.
 */
package app.feed.http

import java.net.HttpURLConnection
import java.net.URL

class HttpFetcher : FeedFetcher {
    override fun getLastModified(url: String): Long {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        // Yields 0 when the server sends no Last-Modified header.
        return connection.lastModified
    }

    override fun fetchText(url: String): String =
            URL(url).openStream().use { it.readBytes() }.toString(Charsets.UTF_8)
}
