/*
 * Recycles entry_row views: each bind rewrites a holder's title, relative time and click handler
 * for the entry now at that position.
 */
package shared.announcements.app.feed.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.anouncements.R
import com.ralvalix.anouncements.feed.model.Entry

/** A row for each post of [postList]; a tap on one calls [onClick] with it. */
class FeedAdapter(var postList: List<Entry>, private val onClick: (Entry) -> Unit) : RecyclerView.Adapter<FeedAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, not on every bind.
         */
        val title: TextView = view.findViewById(R.id.entry_title)
        val time: TextView = view.findViewById(R.id.entry_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.entry_row, parent, false))

    /**
     * Replacing postList updates nothing by itself; the owner must also notify the adapter.
     */
    override fun getItemCount() = postList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = postList[position]
        holder.title.text = entry.title
        holder.time.text = entry.relativeTime
        // Set anew on each bind so a recycled row never reports the entry it showed before.
        holder.itemView.setOnClickListener { onClick(entry) }
    }
}
