package com.ralvalix.anouncements.feed.data.database.room

/** A row of the EntryEntity table that FeedDatabase_Impl creates; dates in milliseconds. */
data class EntryEntity(
    val id: String,
    val feedId: String,
    val publishedDate: Long,
    val updatedDate: Long,
    val authorName: String,
    val url: String,
    val title: String,
    val content: String
)
