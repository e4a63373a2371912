/*
 * Shows a list of RecommandApp entries as plain TextView rows, one per slot in apps, and passes
 * the tapped app and the clicked view to the onItemClick callback given at construction.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.lib.network.server.response_model.RecommandApp

/**
 * The recommended apps on the settings page, one title row each; a tap goes to onItemClick.
 */
class RecommandAppAdapter(private val onItemClick: (RecommandApp, View) -> Unit) :
    RecyclerView.Adapter<RecommandAppAdapter.Holder>() {

    var apps: ArrayList<RecommandApp?> = ArrayList()

    class Holder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null entry still takes a row, since getItemCount counts it, but nothing is bound to
        // that row.
        val app = apps[position] ?: return
        holder.titleView.text = app.title
        holder.titleView.setOnClickListener { onItemClick(app, it) }
    }
}
