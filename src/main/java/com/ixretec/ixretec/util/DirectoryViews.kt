/*
 * Fills directory TextViews with text, a text color and a background fill: a list title for a
 * QuickList, an open or closed status for a day's hours, and a targets label for a Directory.
 * bindDirectory hands a directory's targets to bindTargets with a null cid, and listTitle makes
 * the same title choice as bindTargets but returns it as a CharSequence. Each binder expects the
 * view's background to be a GradientDrawable. Each sets that drawable's fill and its 1-pixel
 * stroke to the same theme color, so no separate border shows.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.QuickList
import app.datetime.DateTimeHelper
import java.util.Calendar
import viewextensions.hide
import viewextensions.show

@Suppress("MemberVisibilityCanBePrivate")
class DirectoryViews {

    companion object {

        /**
         * A private list shows its name only when cid equals the account's active company. A
         * public list shows any non-empty name. Otherwise the title is the targeted-list string
         * formatted with the count. A name is parsed as HTML by htmlWithBullets. Example: a
         * private list named "Ops" with cid "c1" and active company "c2" gets the count title.
         */
        fun listTitle(
            context: Context,
            account: Account?,
            quickList: QuickList,
            cid: String?,
        ): CharSequence =
            if (quickList.isPrivate) {
                if (cid != null && account != null && cid == account.activeCompany && quickList.name != null && quickList.name.isNotEmpty()) {
                    HtmlUtils.htmlWithBullets(quickList.name)
                } else {
                    context.getString(com.ixretec.ixretec.R.string.directory_targeted_list_title, quickList.count)
                }
            } else {
                if (quickList.name != null && quickList.name.isNotEmpty()) {
                    HtmlUtils.htmlWithBullets(quickList.name)
                } else {
                    context.getString(com.ixretec.ixretec.R.string.directory_targeted_list_title, quickList.count)
                }
            }

        fun bindOpenStatus(
            context: Context,
            view: TextView,
            day: Calendar?,
            hours: AboutHours?,
        ) {
            // A null day hides the view entirely. show() below undoes a hide() from an earlier
            // call on the same view.
            if (day == null) {
                view.hide()
                return
            }
            view.show()

            // The view shows open only when hours exist, are not flagged closed, and
            // DateTimeHelper.isWithinTimeWindow accepts the current time for day. Null hours or a
            // closed day both fall to the closed styling.
            val color: Int
            if (hours != null && !hours.closed) {
                val timeFrom = hours.timeFrom
                val timeTo = hours.timeTo
                // The current time is read once per call, so the label reflects the moment of the
                // last bind.
                val time = System.currentTimeMillis()
                val isWithinTimeWindow = DateTimeHelper.isWithinTimeWindow(day, timeFrom, timeTo, time)
                if (isWithinTimeWindow) {
                    view.setText(com.ixretec.ixretec.R.string.directory_status_open)
                    view.setTextColor(resolveColor(context, com.ixretec.ixretec.R.attr.colorOnTertiaryContainer))
                    color = resolveColor(context, com.ixretec.ixretec.R.attr.colorTertiaryContainer)
                } else {
                    view.setText(com.ixretec.ixretec.R.string.common_closed)
                    view.setTextColor(resolveColor(context, com.ixretec.ixretec.R.attr.colorOnErrorContainer))
                    color = resolveColor(context, com.ixretec.ixretec.R.attr.colorErrorContainer)
                }
            } else {
                view.setText(com.ixretec.ixretec.R.string.common_closed)
                view.setTextColor(resolveColor(context, com.ixretec.ixretec.R.attr.colorOnErrorContainer))
                color = resolveColor(context, com.ixretec.ixretec.R.attr.colorErrorContainer)
            }
            // mutate() gives this view its own drawable state, so recoloring does not reach other
            // views that share the same background. A background that is not a GradientDrawable
            // throws ClassCastException here.
            val drawable = view.background.mutate() as GradientDrawable
            drawable.setColor(color)
            drawable.setStroke(1, color)
            view.background = drawable
        }

        @JvmStatic
        fun bindDirectory(
            context: Context,
            view: TextView,
            account: Account?,
            directory: Directory,
        ) {
            // A directory without targets shows the "none" text in surface colors instead of a
            // list title.
            val targets = directory.targets
            if (targets == null) {
                view.visibility = View.VISIBLE
                view.text = context.getString(com.ixretec.ixretec.R.string.directory_targeted_none)
                view.setTextColor(resolveColor(context, com.ixretec.ixretec.R.attr.colorOnSurfaceVariant))
                val drawable = view.background as GradientDrawable
                val color = resolveColor(context, com.ixretec.ixretec.R.attr.colorSurfaceContainer)
                drawable.setColor(color)
                drawable.setStroke(1, color)
                view.background = drawable
            } else {
                // With a null cid, a private target list never shows its name from this path, only
                // the count title.
                bindTargets(context, view, account, targets, null)
            }
        }

        fun bindTargets(
            context: Context,
            view: TextView,
            account: Account?,
            quickList: QuickList,
            cid: String?,
        ) {
            // A list whose id ends in "_all" hides the view and returns before any text or color
            // is set. Any other id makes the view visible, so a view hidden by an earlier call is
            // shown again.
            if (!quickList.id.endsWith("_all")) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
                return
            }

            // This makes the same name-or-count choice as listTitle and writes the result to the
            // view.
            if (quickList.isPrivate) {
                if (cid != null && account != null && cid == account.activeCompany && quickList.name != null && quickList.name.isNotEmpty()) {
                    view.text = HtmlUtils.htmlWithBullets(quickList.name)
                } else {
                    view.text = context.getString(com.ixretec.ixretec.R.string.directory_targeted_list_title, quickList.count)
                }
            } else {
                view.text = if (quickList.name != null && quickList.name.isNotEmpty()) {
                    HtmlUtils.htmlWithBullets(quickList.name)
                } else {
                    context.getString(com.ixretec.ixretec.R.string.directory_targeted_list_title, quickList.count)
                }
            }
            view.setTextColor(resolveColor(context, com.ixretec.ixretec.R.attr.colorOnSurfaceVariant))
            val drawable = view.background as GradientDrawable
            val color = resolveColor(context, com.ixretec.ixretec.R.attr.colorSurfaceContainer)
            drawable.setColor(color)
            drawable.setStroke(1, color)
            view.background = drawable
        }
    }
}
