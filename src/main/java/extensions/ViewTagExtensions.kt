package extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * The direct children of this group whose tag equals [tag], as a copy, so the caller may remove
 * them while going through the list.
 */
fun ViewGroup.findViewsByTag(tag: Any): List<View> = children.filter { it.tag == tag }.toList()
