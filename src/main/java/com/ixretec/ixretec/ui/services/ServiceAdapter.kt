/*
 * Renders one flat list in a RecyclerView that mixes ServiceCategory entries and Service entries,
 * showing a header row for each category and a tile for each service. getItemViewType picks the
 * row kind from the item's class, onCreateViewHolder builds the matching binding holder, and
 * onBindViewHolder fills it. The same adapter answers StickyHeaderDecoration: it says which
 * positions are headers and finds the category position that heads any row. It also creates and
 * binds the header holders that the decoration draws pinned over the list. A tap on a service tile
 * hands the tile view and its Service to onTileClick.
 */
package com.ixretec.ixretec.ui.services

import app.attachments.BaseListAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import databinding.ServiceCategoryHeaderBinding
import databinding.ServiceItemBinding

/**
 * Service adapter.
 */
class ServiceAdapter(
    context: Context,
    private val onTileClick: (View, Service) -> Unit
) : BaseListAdapter<ContentComparable, RecyclerView.ViewHolder>(context), StickyHeaderDecoration.HeaderListener {

    /**
     * View type numbers come only from getItemViewType, so the else branch is reached only by a
     * number it never returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> HeaderViewHolder(binding = ServiceCategoryHeaderBinding.inflate(inflater, parent, false))
            VIEW_TYPE_SERVICE -> ServiceViewHolder(binding = ServiceItemBinding.inflate(inflater, parent, false))
            else -> throw Exception()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Service -> (holder as ServiceViewHolder).bindService(item)
            is ServiceCategory -> (holder as HeaderViewHolder).bindCategory(item)
        }
    }

    /**
     * Any item that is neither a Service nor a ServiceCategory is given the category row type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is Service -> VIEW_TYPE_SERVICE
            getItem(position) is ServiceCategory -> VIEW_TYPE_CATEGORY
            else -> VIEW_TYPE_CATEGORY
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // The decoration passes NO_POSITION for a child without a position.
        return if (itemPosition == RecyclerView.NO_POSITION) false else getItem(itemPosition) is ServiceCategory
    }

    /**
     * A service's header is its category object, found in the same list, and a category heads
     * itself. With items [CatA, S1, S2, CatB, S3], position 2 gives 0 and position 3 gives 3.
     * indexOf returns -1 when the category is not in the list, and the decoration treats -1 as no
     * header.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        val item = getItem(itemPosition)
        return if (item is Service) {
            getItems().indexOf(item.category)
        } else {
            getItems().indexOf(item)
        }
    }

    /**
     * Every category uses the same header layout, so the position is not needed.
     */
    override fun getHeaderLayoutRes(headerPosition: Int): Int {
        return R.layout.service_category_header
    }

    /**
     * The view is inflated with the parent but not attached, so it gets layout params from the
     * parent, which the decoration reads when it measures the header.
     */
    override fun createHeaderViewHolder(@LayoutRes headerLayoutRes: Int, parent: ViewGroup): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HeaderViewHolder(binding = ServiceCategoryHeaderBinding.inflate(inflater, parent, false))
    }

    /**
     * The cast holds only when headerPosition comes from getHeaderPositionForItem and points at a
     * ServiceCategory.
     */
    override fun bindHeaderViewHolder(header: HeaderViewHolder, headerPosition: Int) {
        header.bindCategory(getItem(headerPosition) as ServiceCategory)
    }

    /**
     * Base holder that keeps the generated view binding and uses the binding's root as the item
     * view.
     */
    abstract class BindingViewHolder<Binding : ViewBinding>(protected val binding: Binding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Service view holder.
     */
    inner class ServiceViewHolder(binding: ServiceItemBinding) : BindingViewHolder<ServiceItemBinding>(binding) {

        init {
            // The item is looked up at click time through bindingAdapterPosition instead of being
            // captured in bindService, so a tap reports whatever item currently sits at this
            // holder's position.
            binding.root.setOnClickListener {
                getItem(bindingAdapterPosition).let { item ->
                    if (item is Service) {
                        onTileClick.invoke(binding.root, item)
                    }
                }
            }
        }

        fun bindService(service: Service) {
            // Gives each service its own transition name on the root view, which is the view later
            // passed to onTileClick.
            ViewCompat.setTransitionName(binding.root, "service_${service.id}")
            binding.title.text = HtmlUtils.htmlWithBullets(service.name)
            Glide.with(context).load(service.cover)
                .placeholder(R.drawable.default_blog)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.default_blog)
                .into(binding.image)
            // The icon is tinted white and placed to the left of the title text. If the drawable
            // lookup returns null, the title is shown without an icon.
            val icon = AppCompatResources.getDrawable(context, service.getIconRes(context))
            icon?.let { DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.white)) }
            binding.title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * Header view holder.
     */
    inner class HeaderViewHolder(binding: ServiceCategoryHeaderBinding) : BindingViewHolder<ServiceCategoryHeaderBinding>(binding) {

        init {
            // StickyHeaderDecoration reads this tag from a cached header view to get its holder
            // back and rebind it.
            binding.root.tag = this
        }

        fun bindCategory(category: ServiceCategory) {
            binding.name.text = HtmlUtils.htmlWithBullets(category.name)
            binding.name.setTextColor(ThemeUtils.resolveColor(context, R.attr.defaultTextColor))
            applyCategoryStyle(binding.name, category)
        }
    }

    private fun applyCategoryStyle(view: TextView, category: ServiceCategory) {
        // Assumes the header text view's background is a GradientDrawable; the fill and a 1 pixel
        // stroke both take the theme's divider color.
        val background = view.background as GradientDrawable
        val newColor = ThemeUtils.resolveColor(context, com.google.android.material.R.attr.dividerColor)
        background.setColor(newColor)
        background.setStroke(1, newColor)
        view.background = background
    }

    companion object {
        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_SERVICE = 1
    }
}
