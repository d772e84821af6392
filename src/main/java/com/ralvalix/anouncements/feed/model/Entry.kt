package com.ralvalix.anouncements.feed.model

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import org.apache.commons.text.StringEscapeUtils
import java.util.Date
import java.util.regex.Pattern

/**
 * A single feed item.
 *
 * @param id The feed item's id. This will be used to uniquely identify it.
 * @param publishedDate The date at which the feed item was published.
 * @param updatedDate The date at which the feed item was updated.
 * @param authorName The author's name.
 * @param url The feed item's URL.
 * @param title The feed item's title.
 * @param content The feed item's content.
 */
data class Entry(
    val id: String,
    val publishedDate: Date,
    val updatedDate: Date,
    val authorName: String,
    val url: String,
    val title: String,
    val content: String
) : Parcelable {

    /**
     * Contains the relative time. E.g. 5 hours ago, yesterday, tomorrow, etc.
     */
    val relativeTime: String by lazy {
        // Computed once on first access, relative to that moment; it does not refresh later.
        DateUtils.getRelativeTimeSpanString(publishedDate.time).toString()
    }

    /**
     * Contains the content in plain text. I.e. HTML tags will be stripped and HTML entities will
     * be converted.
     */
    val plainText: String by lazy {
        // Style blocks are removed first so CSS text is not left behind once tags are stripped.
        val noStyle = Pattern.compile("<style[^>]*>.*?</style>", Pattern.DOTALL).matcher(content).replaceAll("")
        val noTags = Pattern.compile("<[^>]*>").matcher(noStyle).replaceAll("")
        // Entities are decoded after tag removal, so an escaped tag stays as visible text.
        StringEscapeUtils.unescapeHtml4(noTags).trim()
    }

    companion object CREATOR : Parcelable.Creator<Entry> {
        override fun createFromParcel(source: Parcel): Entry {
            // Fields are read in the exact order writeToParcel writes them; reordering either side
            // corrupts the Entry.
            return Entry(
                source.readString()!!,
                source.readSerializable() as Date,
                source.readSerializable() as Date,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Entry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(publishedDate)
        dest.writeSerializable(updatedDate)
        dest.writeString(authorName)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(content)
    }

    /**
     * Two entries are equal when their id and updated instant match, so an edited item differs and
     * all other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is Entry &&
                id == other.id &&
                updatedDate.compareTo(other.updatedDate) == 0
    }

    /**
     * Built from the same two fields as equals, so equal entries share a hash.
     */
    override fun hashCode(): Int {
        return (id + updatedDate).hashCode()

    }
}
