/*
 * Registers the network fetcher and the notifier as app-wide singletons, giving the notifier the
 * Application from androidApplication().
 */
package com.ralvalix.anouncements

import app.feed.http.FeedFetcher
import app.feed.http.HttpFetcher
import app.feed.notify.NewPostNotifier
import app.feed.notify.PostNotifier
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

@JvmField
val appModule = module {
    single<FeedFetcher> { HttpFetcher() }
    single<PostNotifier> { NewPostNotifier(androidApplication()) }
}
