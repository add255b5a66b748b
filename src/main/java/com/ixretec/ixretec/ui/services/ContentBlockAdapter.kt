/*
 * Displays a list of content blocks as text, a button, an image pager or a file list.
 * getItemViewType maps each block's type to a number, and onCreateViewHolder turns that number
 * into a layout. onBindViewHolder then fills the views by checking the block's runtime class.
 * Button, file and image clicks go back to the host through ContentListener. Each bind of an image
 * block builds a new pager adapter, and its previous/next buttons and circle indicator appear only
 * when there is more than one image.
 */
package com.ixretec.ixretec.ui.services

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentPagerAdapter as AttachmentAdapter
import app.attachments.BaseListAdapter
import app.ixretec.compose.AttachmentList
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.ContentBlockType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FileContentBlock
import com.ixretec.ixretec.api.model.ImageContentBlock
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.WrapContentHeightViewPager
import viewextensions.hide
import viewextensions.show
import images.ImageCallback
import me.relex.circleindicator.CircleIndicator

class ContentBlockAdapter(context: Context, private val listener: ContentListener) :
    BaseListAdapter<ContentBlock, ContentBlockAdapter.ViewHolder>(context) {

    /**
     * The numbers here must match those returned by getItemViewType (0 text, 1 button, 2 images, 3
     * files); any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                createViewHolder(R.layout.item_content_block_text, parent)
            }
            1 -> {
                createViewHolder(R.layout.item_content_block_button, parent)
            }
            2 -> {
                createViewHolder(R.layout.item_content_block_images, parent)
            }
            3 -> {
                createViewHolder(R.layout.item_content_block_files, parent)
            }
            else -> {
                throw Exception()
            }
        }
    }

    /**
     * The view type only picks the layout, while this method picks the branch from the block's
     * class; the text, button and compose views are reached by safe calls, so a missing view is
     * skipped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contentBlock = getItem(position)
        if (contentBlock is TextContentBlock) {
            holder.textView?.let {
                // Empty text is set to an empty string explicitly so a recycled holder does not
                // keep the previous block's text.
                if (contentBlock.text.isNotEmpty()) {
                    // The HTML is rendered with bullets and then trimmed of trailing whitespace;
                    // LinkMovementMethod makes any links in it respond to taps.
                    it.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(contentBlock.text))
                    it.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    it.text = ""
                }
            }
        }
        if (contentBlock is ButtonContentBlock) {
            holder.actionButton?.let {
                it.text = HtmlUtils.htmlWithBullets(contentBlock.title)
                // The whole block, not just its title, is handed to the listener.
                it.setOnClickListener {
                    listener.onButtonClicked(contentBlock)
                }
            }
        }
        if (contentBlock is FileContentBlock) {
            // The composition is replaced on each bind; the remembered callback sends images and
            // videos to onImageClicked with no view or watermark, and every other file to
            // onFileClicked.
            holder.composeView?.setContent {
                AttachmentList(
                    contentBlock.files,
                    remember(this) {
                        { file -> if (file.isImage || file.isVideo) listener.onImageClicked(file, null, null) else listener.onFileClicked(file) }
                    })
            }
        }
        if (contentBlock is ImageContentBlock) {
            // Image taps are forwarded with the tapped view and watermark text, unlike taps coming
            // from the file list.
            val pagerAdapter = AttachmentPagerAdapter(context, object : AttachmentAdapter.FileActionListener {
                override fun onFileAction(file: File, view: View, watermarkText: String?) {
                    listener.onImageClicked(file, view, watermarkText)
                }

            }, object : ImageCallback {
                override fun onImageFailed() {
                }

                // Once an image arrives, setCHeight(0) and a layout request make the wrap-content
                // pager measure itself again around the loaded image.
                override fun onImageLoaded() {
                    holder.pager?.setCHeight(0)
                    holder.pager?.requestLayout()
                }
            })
            // The image layout must contain the pager and both arrow buttons; these non-null
            // assertions throw otherwise.
            holder.pager!!.adapter = pagerAdapter
            pagerAdapter.setAttachments(contentBlock.images)
            holder.prevButton!!.setOnClickListener {
                showPreviousPage(holder, it)
            }
            holder.nextButton!!.setOnClickListener {
                showNextPage(holder, it)
            }
            val indicator = holder.itemView.findViewById<CircleIndicator>(R.id.indicator)
            // With a single image the arrows and the indicator are all hidden; two or more images
            // show them and attach the indicator to the pager.
            if (pagerAdapter.count > 1) {
                holder.prevButton.show()
                holder.nextButton.show()
                indicator!!.show()
                indicator.setViewPager(holder.pager)
            } else {
                holder.prevButton.hide()
                holder.nextButton.hide()
                indicator!!.hide()
            }
            // Resets to the first page so a recycled holder does not open at the previous block's
            // position.
            holder.pager?.setCurrentItem(0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A block with a null type throws here; the when covers all four types and gives no
        // default.
        return when (getItem(position).type!!) {
            ContentBlockType.TEXT -> {
                0
            }
            ContentBlockType.BUTTON -> {
                1
            }
            ContentBlockType.IMAGES -> {
                2
            }
            ContentBlockType.FILES -> {
                3
            }
        }
    }

    /**
     * Views are looked up once per holder, and each is null when the inflated layout lacks that
     * id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView? = itemView.findViewById(R.id.text)
        val actionButton: Button? = itemView.findViewById(R.id.button)
        val composeView: ComposeView? = itemView.findViewById(R.id.composeView)
        val pager: WrapContentHeightViewPager? = itemView.findViewById(R.id.pager)
        val prevButton: ImageButton? = itemView.findViewById(R.id.previous_button)
        val nextButton: ImageButton? = itemView.findViewById(R.id.next_button)
    }

    interface ContentListener {
        fun onFileClicked(file: File)
        fun onImageClicked(file: File, view: View?, watermarkText: String?)
        fun onButtonClicked(item: ButtonContentBlock)
    }

    private companion object {
        /**
         * The view is inflated with attachToRoot false, because the RecyclerView adds item views
         * itself.
         */
        private fun createViewHolder(view: Int, parent: ViewGroup): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                view,
                parent, false
            )
            return ViewHolder(itemView)
        }

        /**
         * Moves back one page unless already on the first, in which case it stays at page 0.
         */
        private fun showPreviousPage(holder: ViewHolder, view: View) {
            if (holder.pager!!.currentItem > 0) {
                holder.pager!!.currentItem -= 1
            } else if (holder.pager!!.currentItem == 0) {
                holder.pager!!.currentItem = 0
            }
        }

        /**
         * Moves forward one page from the current one.
         */
        private fun showNextPage(holder: ViewHolder, view: View) {
            holder.pager!!.currentItem += 1
        }
    }
}
