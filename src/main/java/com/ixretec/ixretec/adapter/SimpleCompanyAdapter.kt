package com.ixretec.ixretec.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ixretec.ixretec.R

/**
 * Rows of a profile list outside a RecyclerView: the holder keeps the views of one
 * row_profile_list row.
 */
object SimpleCompanyAdapter {

    class ViewHolder(val root: View) {
        val row: View = root.findViewById(R.id.list_row)
        val avatar: ImageView = root.findViewById(R.id.list_avatar)
        val title: TextView = root.findViewById(R.id.list_title)
        val subtitle: TextView = root.findViewById(R.id.list_subtitle)
    }

    object factory {
        /**
         * Inflates the row into parent's context without attaching it.
         */
        fun createViewHolder(@LayoutRes layoutId: Int, parent: ViewGroup): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }
}
