package com.ralvalix.anouncements.feed.data.database.room

/** A row of the FeedEntity table that FeedDatabase_Impl creates. */
data class FeedEntity(val id: String, val url: String, val lastUpdated: Long)
