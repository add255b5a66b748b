package attachments

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.files.FileClickListener

/**
 * A list of attached files, one row with the file's name each; a tap opens the file through the
 * listener. With [showDividers] the rows are separated by the list divider.
 */
class FileAdapter(
    context: Context,
    private val listener: FileClickListener,
    private val showDividers: Boolean,
) : BaseListAdapter<File, FileAdapter.FileViewHolder>(context) {

    inner class FileViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(file: File) {
            view.text = file.name
            view.setOnClickListener { listener.openFile(file) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
            setPadding(padding, padding, padding, padding)
            if (showDividers) setBackgroundResource(android.R.drawable.divider_horizontal_bright)
        }
        return FileViewHolder(row)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
