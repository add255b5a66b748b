/*
 * Shows a list of attachment files as ViewPager pages, one full image per page, loaded with Glide.
 * setAttachments replaces the backing list. Because getItemPosition always returns POSITION_NONE,
 * the pager then destroys and rebuilds every page. instantiateItem inflates each page and records
 * it by position in instantiatedViews, and destroyItem removes it again, so getViewAt only finds
 * pages that exist at that moment. Load results go to imageCallback and taps go to actionListener,
 * and both are optional.
 */
package com.ixretec.ixretec.ui.services

import app.attachments.AttachmentPagerAdapter.FileActionListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import images.ImageCallback
import pager.ViewProvider

/**
 * Attachment pager adapter.
 */
class AttachmentPagerAdapter(
    private val context: Context,
    private val actionListener: FileActionListener?,
    private var imageCallback: ImageCallback?
) : PagerAdapter(), ViewProvider {

    /**
     * Maps each position to its page for getViewAt. An entry exists only between instantiateItem
     * and destroyItem for that position.
     */
    private val instantiatedViews = SparseArray<Any>()
    private val attachments = mutableListOf<File>()

    override fun getCount(): Int {
        return attachments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val attachment = attachments[position]
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only image attachments get a page; any other attachment reaches the else branch and
        // throws.
        val view = when {
            attachment.isImage -> {
                val imageView = inflater.inflate(R.layout.view_image, null)
                imageView.findViewById<ImageView>(R.id.image).also { image ->
                    Glide.with(context).load(attachment.resizedUrlLargeOrOriginal)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .placeholder(R.drawable.default_new)
                        .listener(object : RequestListener<Drawable> {

                            // Both Glide callbacks return false, so Glide still updates the
                            // ImageView itself; the callbacks only report the outcome to
                            // imageCallback.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                imageCallback?.onImageFailed()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                imageCallback?.onImageLoaded()
                                return false
                            }
                        })
                        .into(image)

                    // The click listener is attached only when an action listener was given, so
                    // without one the image ignores taps.
                    if (actionListener != null) {
                        image.setOnClickListener {
                            actionListener.onFileAction(attachment, image, null)
                        }
                    }
                }
                imageView
            }
            else -> throw Exception()
        }
        container.addView(view)
        instantiatedViews.put(position, view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        instantiatedViews.remove(position)
        container.removeView(obj as View)
    }

    override fun getViewAt(index: Int): Any? {
        return instantiatedViews[index]
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so after
     * notifyDataSetChanged every page is destroyed and instantiated again from the new list.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * List equality compares element by element, so passing an equal list does nothing and avoids
     * rebuilding every page. Otherwise the elements are added to the adapter's own list, so later
     * changes to the caller's list do not affect it.
     */
    fun setAttachments(attachments: List<File>) {
        if (attachments != this.attachments) {
            this.attachments.clear()
            this.attachments += attachments
            notifyDataSetChanged()
        }
    }
}
