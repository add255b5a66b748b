/*
 * Shows SelectedFile items in a RecyclerView, using one of two layouts for every row according to
 * the LayoutType given at construction. ListAdapter compares each submitted list with the previous
 * one through DIFF and updates only the rows that changed. Each bind fills whichever title,
 * subtitle and icon views the inflated layout has, and loads image previews with Glide.
 */
package com.ixretec.ixretec.ui.uploader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.files.SelectedFile
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R

/**
 * The files picked so far, as file rows or as profile-style thumbnails. A tap on a row hands its
 * file to the listener, which removes it from the selection.
 */
class SelectedFileAdapter(
    private val context: Context,
    private val layoutType: LayoutType,
    private val listener: FilePickerFragment.OnFileClickListener,
) : ListAdapter<SelectedFile, SelectedFileAdapter.FileHolder>(DIFF) {

    /**
     * The adapter ignores viewType, so a single LayoutType sets the layout for the whole list.
     */
    enum class LayoutType { FILE_ITEM, PROFILE_ITEM }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val layout = if (layoutType == LayoutType.PROFILE_ITEM) R.layout.selected_file_profile_item else R.layout.row_file
        return FileHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val file = getItem(position)
        // A view the layout lacks is null and is skipped; a null mimeType shows as empty text
        // rather than the text "null".
        holder.title?.text = file.fileName
        holder.subtitle?.text = file.mimeType ?: ""
        holder.icon?.let { icon ->
            if (file.isImage()) {
                // Prefers the uploaded file's large resized URL, or its original, and falls back
                // to the local uri when there is no existingFile or that URL is null.
                Glide.with(context).load(file.existingFile?.resizedUrlLargeOrOriginal ?: file.uri).centerCrop().into(icon)
            } else {
                icon.setImageResource(R.drawable.ic_file_placeholder)
            }
        }
        // Set again on every bind, so the click reports the file now shown in this reused holder.
        holder.itemView.setOnClickListener { listener.onFileClick(file) }
    }

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is null when the inflated layout has no view with that id.
         */
        val title: TextView? = view.findViewById(R.id.title)
        val subtitle: TextView? = view.findViewById(R.id.subtitle)
        val icon: ImageView? = view.findViewById(R.id.icon)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SelectedFile>() {
            // Identity is plain equality, so an edited file counts as one row removed and another
            // inserted, not as one row changed.
            override fun areItemsTheSame(oldItem: SelectedFile, newItem: SelectedFile) = oldItem == newItem

            override fun areContentsTheSame(oldItem: SelectedFile, newItem: SelectedFile) = oldItem == newItem
        }
    }
}
