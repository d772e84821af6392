/*
 * Abstract Room database that exposes one FeedDao and one EntryDao; FeedDatabase_Impl supplies
 * both.
 */
package com.ralvalix.anouncements.feed.data.database.room;

import androidx.room.RoomDatabase;

import app.feed.dal.room.EntryDao;
import app.feed.dal.room.FeedDao;

public abstract class FeedDatabase extends RoomDatabase {
    public abstract FeedDao feedDao();
    public abstract EntryDao entryDao();
}
