/*
 * Shows the announcement feed as a vertical list with dividers and opens a post screen when an
 * entry is tapped. Data flows one way: the view model publishes a result-or-error pair and a
 * loading flag as LiveData, and this fragment renders them. Errors become a toast, while
 * successful results replace the adapter's list after sorting. Pull-to-refresh only asks the view
 * model to reload, and the spinner is switched back off through the loading flag.
 */
package com.ralvalix.anouncements.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvalix.anouncements.R
import com.ralvalix.anouncements.feed.model.Entry
import shared.announcements.app.feed.list.EntryComparator
import shared.announcements.app.feed.list.FeedAdapter
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FeedFragment : Fragment() {

    /**
     * requireArguments() throws if the fragment was created without an arguments bundle, so
     * navigation to this screen must supply one.
     */
    val viewModel: FeedViewModel by stateViewModel(bundle = { requireArguments() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter starts empty and is filled by the first successful feed result; the tapped
        // entry is passed to the post screen as a parcelable under the key "post".
        val feedAdapter = FeedAdapter(listOf()) { item: Entry ->
            val bundle = Bundle().apply {
                putParcelable("post", item)
            }
            findNavController().navigate(R.id.action_feedFragment_to_postFragment, bundle)
        }

        view.findViewById<RecyclerView>(R.id.feed_recycler_view).apply {
            layoutManager = linearLayoutManager
            adapter = feedAdapter
        }
        view.findViewById<RecyclerView>(R.id.feed_recycler_view).addItemDecoration(
            DividerItemDecoration(
                view.findViewById<RecyclerView>(R.id.feed_recycler_view).context,
                linearLayoutManager.orientation
            )
        )

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // no stale views are touched.
        viewModel.feedLiveData.observe(viewLifecycleOwner, Observer { (result, exception) ->
            if(result == null){
                // A null result is expected to come with a non-null exception; a missing host gets
                // a localized string, and any other error shows its own message.
                val message = if(exception!! is UnknownHostException)
                    resources.getString(R.string.error_unknown_host)
                else
                    exception.localizedMessage

                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }else{

                // A sorted copy replaces the whole list, so every row is redrawn.
                feedAdapter.postList = result.entries.sortedWith(EntryComparator())
                feedAdapter.notifyDataSetChanged()
            }
        })

        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.feed_swipe_refresh_layout).isRefreshing = it
        })

        // Refresh does not stop the spinner here; loadingLiveData turning false does.
        requireView().findViewById<SwipeRefreshLayout>(R.id.feed_swipe_refresh_layout).setOnRefreshListener {
            viewModel.refresh()
        }
    }

}
