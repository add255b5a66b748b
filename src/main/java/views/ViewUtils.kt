package views

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.ixretec.ixretec.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import navigation.TabsBuilder
import viewextensions.hide
import viewextensions.show

/**
 * View helpers the screens share.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    /**
     * Makes the toolbar the activity's action bar, run by the navigation controller: the tab
     * destinations are top level and open the drawer, every other one shows up.
     */
    @JvmStatic
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, isHomescreenEnabled: Boolean = false) {
        val activity = fragment.requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        val configuration = AppBarConfiguration.Builder(TabsBuilder.topLevelDestinationIds(isHomescreenEnabled))
            .setOpenableLayout(activity.findViewById<DrawerLayout>(R.id.drawerLayout))
            .build()
        NavigationUI.setupActionBarWithNavController(activity, fragment.findNavController(), configuration)
    }

    /**
     * Gives a screen's own back button the back arrow; the screen sets what a click does.
     */
    @JvmStatic
    fun setupBackButton(button: MaterialButton) = button.setIconResource(R.drawable.ic_arrow_back)

    /**
     * The group's direct children with the tag, as a list that stays whole while they are removed.
     */
    @JvmStatic
    fun childrenWithTag(group: ViewGroup, tag: Any): List<View> = group.children.filter { it.tag == tag }.toList()
}

fun Fragment.setupToolbar(toolbar: Toolbar, isHomescreenEnabled: Boolean = false) =
    ViewUtils.setupToolbar(this, toolbar, isHomescreenEnabled)

/**
 * The fragment's view binding, made from its view on first use and dropped with the view.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
            return bind(thisRef.requireView()).also {
                binding = it
                viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }
        }
    }
