package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * A full-screen dialog in [themeResId]: a toolbar with the menu [layoutResId] above the content
 * that [createBinding] adds. Menu clicks go to [onMenuItemClick]; the binding is there while the
 * view is.
 */
abstract class BindingDialogFragment<VB : ViewBinding> : DialogFragment(), Toolbar.OnMenuItemClickListener {

    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    /** The menu resource of the dialog's toolbar. */
    abstract val layoutResId: Int

    abstract val themeResId: Int

    /** Inflates the content into [parent] and attaches it there. */
    abstract fun createBinding(parent: ViewGroup): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = MaterialToolbar(requireContext())
        toolbar.inflateMenu(layoutResId)
        toolbar.setOnMenuItemClickListener(this)
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        _binding = createBinding(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract override fun onMenuItemClick(menuItem: MenuItem?): Boolean
}
