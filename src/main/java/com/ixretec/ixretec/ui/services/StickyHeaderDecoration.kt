/*
 * Draws the category header of the first visible list row pinned at the top of a RecyclerView,
 * over the items. On every onDrawOver it asks the HeaderListener which header heads that row and
 * takes that header view from a weak cache or has a new one created. It then rebinds, measures and
 * lays out the header, and draws it either flush at the top or pushed up by the next header row.
 * headerHeight is set during that measurement and is shared with the touch listener registered in
 * init, which blocks touches in the area the pinned header covers.
 */
package com.ixretec.ixretec.ui.services

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val listener: HeaderListener
) : RecyclerView.ItemDecoration() {

    private var headerHeight = 0
    /**
     * Header views are keyed by header position. The weak references let unused headers be
     * collected, after which getHeaderView creates them again.
     */
    private val headerCache = HashMap<Int, WeakReference<View>>()

    init {
        // Touches with y at or above the last measured header height are intercepted and then
        // dropped, so items drawn under the pinned header never get them. When the last draw
        // measured no header, headerHeight is 0.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Touches on the sticky header area are intercepted.
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean =
                event.y <= headerHeight

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) = Unit
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Reset first, so that if any step below returns early, no header area is left blocking
        // touches.
        headerHeight = 0
        // First child in the current screen.
        val child = parent.getChildAt(0) ?: return
        // Adapter position of the first child in the current view.
        val adapterPosition = parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION } ?: return
        // Header of the child in the current view.
        val header = getHeaderView(adapterPosition, parent) ?: return
        // Measure and layout the header.
        measureAndLayoutHeader(parent, header)
        // The child below the header.
        val childInContact = findChildAtContactPoint(parent, contactPoint = header.bottom) ?: return
        // This can be NO_POSITION for a child without an adapter position, so isHeader must accept
        // that value.
        val childBelowHeaderPosition = parent.getChildAdapterPosition(childInContact)

        // When the row under the header's bottom edge is itself a header, the pinned header is
        // moved up so the next one appears to push it away.
        if (listener.isHeader(childBelowHeaderPosition)) {
            drawPushedHeader(c, header, childInContact)
        } else {
            drawHeaderAtTop(c, header)
        }
    }

    /**
     * Returns null when the listener reports -1, meaning the row has no header. The header is
     * rebound on every draw, so a cached view always shows the current item at headerPosition.
     */
    private fun getHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        val headerPosition = listener.getHeaderPositionForItem(itemPosition).takeIf { it != -1 } ?: return null

        val headerLayoutRes = listener.getHeaderLayoutRes(headerPosition)
        val header = headerCache[headerPosition]?.get()
        val holder: ServiceAdapter.HeaderViewHolder
        val view = if (header == null) {
            holder = listener.createHeaderViewHolder(headerLayoutRes, parent)
            holder.itemView.also { headerCache[headerPosition] = WeakReference(it) }
        } else {
            // Relies on HeaderViewHolder storing itself in its root view's tag.
            holder = header.tag as ServiceAdapter.HeaderViewHolder
            header
        }
        listener.bindHeaderViewHolder(holder, headerPosition)
        return view
    }

    private fun measureAndLayoutHeader(parent: RecyclerView, view: View) {
        // Width is fixed to the list's width less padding and height is left unspecified, so the
        // header takes its own wanted height. view.layoutParams must not be null here.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthMeasureSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightMeasureSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        headerHeight = view.measuredHeight
        // Laid out at the origin, so header.bottom equals headerHeight and serves as the contact
        // point in onDrawOver.
        view.layout(0, 0, view.measuredWidth, headerHeight)
    }

    private fun drawHeaderAtTop(canvas: Canvas, view: View): Unit = canvas.run {
        save()
        translate(0f, 0f)
        view.draw(this)
        restore()
    }

    private fun drawPushedHeader(canvas: Canvas, currentHeader: View, nextHeader: View): Unit = canvas.run {
        save()
        // For a 48 pixel header and a next header whose top is at 30, the shift is -18, so the
        // pinned header's bottom meets the next header's top.
        val translationY = (nextHeader.top - currentHeader.height).toFloat()
        translate(0f, translationY)
        currentHeader.draw(this)
        restore()
    }

    /**
     * Walks the children from currentChildIndex and returns the first one whose span contains
     * contactPoint, with the top inclusive and the bottom exclusive, or null after the last child.
     * onDrawOver calls it only once getChildAt(0) exists, so at least one child is present.
     */
    private tailrec fun findChildAtContactPoint(parent: RecyclerView,
                                                currentChildIndex: Int = 0,
                                                contactPoint: Int): View? {
        val currentChild = parent.getChildAt(currentChildIndex)
        return when {
            currentChild.bottom > contactPoint && currentChild.top <= contactPoint -> currentChild
            currentChildIndex == parent.childCount - 1 -> null
            else -> findChildAtContactPoint(parent, currentChildIndex + 1, contactPoint)
        }
    }

    /**
     * Header listener
     */
    interface HeaderListener {

        fun isHeader(itemPosition: Int): Boolean

        /**
         * Returns the position of the header for a row, or -1 when the row has none.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        @LayoutRes
        fun getHeaderLayoutRes(headerPosition: Int): Int

        fun createHeaderViewHolder(@LayoutRes headerLayoutRes: Int, parent: ViewGroup): ServiceAdapter.HeaderViewHolder

        fun bindHeaderViewHolder(header: ServiceAdapter.HeaderViewHolder, headerPosition: Int)
    }
}
