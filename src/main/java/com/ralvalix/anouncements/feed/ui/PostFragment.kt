/*
 * Fills fragment_post from the Entry parcel passed as the post argument, rendering its HTML
 * content as styled text.
 */
package com.ralvalix.anouncements.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.ralvalix.anouncements.R
import com.ralvalix.anouncements.feed.model.Entry

/** Shows the `post` argument. */
class PostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_post, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws when the arguments hold no post.
        val post = requireArguments().getParcelable<Entry>("post")!!
        view.findViewById<TextView>(R.id.post_title).text = post.title
        view.findViewById<TextView>(R.id.post_author).text = post.authorName
        view.findViewById<TextView>(R.id.post_time).text = post.relativeTime
        // The feed's double-escaped &amp;amp; is decoded once by the XML parser and once here, so
        // the reader sees '&'.
        view.findViewById<TextView>(R.id.post_content).text = HtmlCompat.fromHtml(post.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
