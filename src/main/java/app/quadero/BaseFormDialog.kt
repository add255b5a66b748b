package app.quadero

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose content is the given layout; subclasses build their form in
 * onCreateDialog.
 */
abstract class BaseFormDialog(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId)
