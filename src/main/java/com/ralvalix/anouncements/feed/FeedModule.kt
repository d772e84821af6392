/*
 * Wires the feed stack for Koin: one Room database file, a RoomFeedDAL over it, a shared
 * FeedRepository and a FeedViewModel per screen.
 */
package com.ralvalix.anouncements.feed

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.feed.repository.FeedRepository
import app.feed.dal.FeedDAL
import app.feed.dal.room.RoomFeedDAL
import app.feed.http.FeedFetcher
import com.ralvalix.anouncements.feed.data.database.room.FeedDatabase
import com.ralvalix.anouncements.feed.ui.FeedViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

@JvmField
val feedModule = module {

    // feed-db is the same file name that AppTest fills with a foreign schema.
    single<FeedDatabase> {
        Room.databaseBuilder(
            androidApplication(),
            FeedDatabase::class.java,
            "feed-db"
        ).build()
    }

    // A factory gives each request a new RoomFeedDAL, but every one wraps the same single
    // FeedDatabase.
    factory {
        RoomFeedDAL(get<FeedDatabase>())
    } bind FeedDAL::class

    // As a single, the repository resolves FeedDAL once, so in practice the factory gives it one
    // RoomFeedDAL for the whole container's life.
    single {
        FeedRepository(get<FeedFetcher>(), get<FeedDAL>())
    }

    // The SavedStateHandle comes from the injection call as a parameter, not from the container.
    viewModel { (stateHandle: SavedStateHandle) ->
        FeedViewModel(stateHandle, get<FeedRepository>())
    }

}
