package com.ixretec.ixretec.util.validation

import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter

/**
 * Lets the saripaar Validator read a TextInputLayout's rules against the text of its edit field;
 * a layout without an edit field reads as empty.
 */
class TextInputLayoutAdapter : ViewDataAdapter<TextInputLayout, String> {
    override fun getData(view: TextInputLayout): String = view.editText?.text?.toString() ?: ""
}
