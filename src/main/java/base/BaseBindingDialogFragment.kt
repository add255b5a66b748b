/*
 * Gives dialog fragments a common shell: onCreateView inflates a frame with a toolbar, lets the
 * subclass's createBinding inflate into the frame's content container, adds the optional menu and
 * sends the menu's item clicks to onMenuItemClick.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.databinding.DialogBindingFrameBinding

/**
 * A dialog with a toolbar, its optional menu and the content the subclass inflates into the frame
 * in [createBinding]. The bindings live from onCreateView to onDestroyView.
 */
abstract class BaseBindingDialogFragment<B : ViewBinding> : DialogFragment(), Toolbar.OnMenuItemClickListener {
    private var binding: B? = null
    private var dialogBinding: DialogBindingFrameBinding? = null

    /**
     * Called once per view creation with frame.content as the parent; the binding it returns is
     * what requireBinding hands out.
     */
    abstract fun createBinding(parent: ViewGroup): B

    open fun menuRes(): Int? = null

    /** The dialog's theme; 0 keeps the default one. */
    open fun themeRes(): Int = 0

    override fun onMenuItemClick(item: MenuItem?): Boolean = false

    fun requireBinding(): B = binding ?: throw IllegalStateException("No view")

    fun requireDialogBinding(): DialogBindingFrameBinding = dialogBinding ?: throw IllegalStateException("No view")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (themeRes() != 0) {
            // setStyle has to run here in onCreate, before the dialog is built, for the theme to
            // take effect.
            setStyle(STYLE_NORMAL, themeRes())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val frame = DialogBindingFrameBinding.inflate(inflater, container, false)
        dialogBinding = frame
        binding = createBinding(frame.content)
        menuRes()?.let { frame.toolbar.inflateMenu(it) }
        // Set even when there is no menu; the default onMenuItemClick returns false for every
        // item.
        frame.toolbar.setOnMenuItemClickListener(this)
        return frame.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        dialogBinding = null
    }
}
