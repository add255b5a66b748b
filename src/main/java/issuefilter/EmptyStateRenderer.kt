/*
 * Base for full-screen dialogs that build their frame in code: a vertical layout with a toolbar on
 * top and a frame filling the rest, into which the subclass inflates its binding. Subclasses give
 * the title, an optional menu and the binding, and handle menu taps; the back arrow dismisses the
 * dialog.
 */
package issuefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.ixretec.ixretec.R

/**
 * A full-screen dialog: a toolbar titled by themeId() with the menu layoutId() and a close button,
 * above the content that createBinding inflates. Menu taps go to onMenuItemClick.
 */
abstract class EmptyStateRenderer<V : ViewBinding> : DialogFragment(), Toolbar.OnMenuItemClickListener {

    private var _binding: V? = null

    /**
     * Set from onCreateView until onDestroyView.
     */
    protected val binding: V
        get() = _binding!!

    /**
     * Null leaves the toolbar without a menu.
     */
    @MenuRes
    open fun layoutId(): Int? = null

    @StringRes
    abstract fun themeId(): Int

    abstract fun createBinding(parent: ViewGroup): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, since the style applies only to a dialog
        // created afterwards.
        setStyle(STYLE_NORMAL, R.style.Theme_Ixretec)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = MaterialToolbar(context).apply {
            setTitle(themeId())
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { dismiss() }
            layoutId()?.let { inflateMenu(it) }
            // The fragment itself listens, so every menu tap reaches the subclass's
            // onMenuItemClick.
            setOnMenuItemClickListener(this@EmptyStateRenderer)
        }
        root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = FrameLayout(context)
        // Height 0 with weight 1 gives the content all the height the toolbar leaves.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The binding is set only after the toolbar is built, so nothing in the toolbar setup may
        // read binding.
        _binding = createBinding(content)
        return root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists, to stretch it over the whole screen
        // instead of the theme's window size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment lives on; reading
        // binding after this throws.
        _binding = null
    }

    abstract override fun onMenuItemClick(item: MenuItem?): Boolean
}
