package com.ralvalix.anouncements.feed.model

import java.util.Date

/** A feed as fetched from [url]. */
data class Feed(val id: String, val url: String, val updated: Date, val entries: List<Entry>)
