/*
 * Builds the dialog's view in code as a vertical LinearLayout with a Toolbar on top and a
 * FrameLayout filling the rest, into which the subclass inflates its content. The binding is set
 * in onCreateView and cleared in onDestroyView, so subclasses may read it only while the view
 * exists.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog with a toolbar (title, menu) above the content that [inflateBinding] puts into the
 * container it is given. Menu clicks reach [onMenuItemClick].
 */
abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment(), Toolbar.OnMenuItemClickListener {
    private var _binding: V? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView.
     */
    val binding: V get() = _binding!!

    @StringRes
    abstract fun titleRes(): Int

    @MenuRes
    abstract fun menuRes(): Int?

    abstract fun inflateBinding(parent: ViewGroup): V

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = Toolbar(context).apply {
            setTitle(titleRes())
            // A null menu resource leaves the toolbar without a menu.
            menuRes()?.let { inflateMenu(it) }
            // The qualified this is needed because inside apply a plain this would be the Toolbar.
            setOnMenuItemClickListener(this@BaseDialogFragment)
        }
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val content = FrameLayout(context)
        root.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // The content frame is passed as the parent so the binding's root can take layout params
        // from it. The binding is stored before the view is returned, so it is already set in
        // onViewCreated.
        _binding = inflateBinding(content)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed stops the fragment from keeping the old
        // views alive.
        _binding = null
    }
}
