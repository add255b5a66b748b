/*
 * Shows a mixed list of section markers, directories and files. submitData copies the list and
 * redraws every row. The type of each position decides whether the header or the row layout is
 * inflated. Binding fills the title, subtitle and icon, and attaches a click that hands the item
 * to the listener.
 */
package attachments

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.ui.files.FileClickListener

/**
 * The rows of a files directory: a header row for each resource type marker in the list, then
 * the directories and files below it. A tap on a row hands its directory or file to the listener.
 */
class FilesAdapter(
    context: Context?,
    private val listener: FileClickListener,
) : RecyclerView.Adapter<FilesAdapter.RowHolder>() {

    /**
     * The list is copied on submit, so later changes to the caller's list don't alter the rows
     * until the next submitData.
     */
    private var items: List<ContentComparable> = emptyList()

    /**
     * The signed-in account the rows are shown to; set before [reload].
     */
    var account: Account? = null
        /**
         * The renamed JVM setter avoids a clash with setAccount, which has the same signature the
         * property setter would get.
         */
        @JvmName("assignAccount") private set

    fun submitData(data: List<ContentComparable>) {
        items = ArrayList(data)
        notifyDataSetChanged()
    }

    fun setAccount(account: Account?) {
        this.account = account
    }

    fun reload() {
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Resource type markers become headers. Every other item uses the row layout.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is Resource.ResourceTypeEnum) TYPE_HEADER else TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.row_file_header else R.layout.row_file
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // An item that is none of a marker, a Directory or a File matches no branch, so the
        // recycled holder keeps what it showed before.
        when (val item = items[position]) {
            is Resource.ResourceTypeEnum -> holder.title.setText(
                if (Resource.ResourceTypeEnum.DIRECTORY.equals(item)) R.string.files_header_directories else R.string.label_files
            )
            is Directory -> {
                holder.title.text = item.name
                // A null child count sets an empty subtitle, so a recycled row's old text is
                // cleared.
                holder.subtitle?.text = item.childCount?.toString() ?: ""
                holder.icon?.setImageResource(R.drawable.ic_folder)
                holder.itemView.setOnClickListener { listener.openDirectory(item) }
            }
            is File -> {
                holder.title.text = item.name
                // A null size also gives an empty subtitle.
                holder.subtitle?.text = item.size?.let { Formatter.formatShortFileSize(holder.itemView.context, it.toLong()) } ?: ""
                holder.icon?.setImageResource(R.drawable.ic_file_placeholder)
                holder.itemView.setOnClickListener { listener.openFile(item) }
            }
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        /**
         * The subtitle and icon may be missing from a layout, so binding reaches them through safe
         * calls. The title is declared non-null, so both layouts must contain it.
         */
        val subtitle: TextView? = view.findViewById(R.id.subtitle)
        val icon: ImageView? = view.findViewById(R.id.icon)
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ROW = 1
    }
}
