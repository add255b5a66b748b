package widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton

/** The radio button of a choice question's option, in the app's Material style. */
class StyledRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialRadioButton(context, attrs)
