/*
 * Provides Compose form inputs and the small text pieces they share: checkbox and radio rows,
 * plain and rich text fields, a search field, HTML option text and a tag editor. Every input
 * except the tag editor's typing buffer is stateless, so the caller holds the value and must feed
 * each reported change back in, or the control will not change. TextInput, RichTextInput and
 * TagInputField build a column with a label on top, optional info text, the field itself, and a
 * bottom row holding the error and, where given, a counter. InputLabel, InputInfoText and
 * InputError draw those shared pieces so all inputs look the same.
 */
package app.ixretec.compose

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.google.accompanist.flowlayout.FlowRow
import eventwrite.TagChip

/****  Checkbox & radio buttons  ******/
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource =  remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // The selectable modifier sits on the whole Row, so a tap anywhere on it, content included,
    // calls onCheckedChange with the negation of checked. If checked is true, a tap reports false.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.selectable(
            selected = checked,
            enabled = enabled,
            onClick = { onCheckedChange(!checked) }
        )
    ) {
        // onCheckedChange is null, so the Material checkbox gets no click handling of its own.
        // Taps are handled only by the Row, and one tap gives one callback.
        androidx.compose.material.Checkbox(
            checked = checked,
            onCheckedChange = null, enabled = enabled, interactionSource = interactionSource,
            modifier = Modifier.padding(4.dp)
        )
        // The content is drawn after the box, inside the same selectable Row, so tapping the label
        // text also toggles.
        content()
    }
}

/**
 * Follows the Checkbox pattern, with Role.RadioButton on the row for accessibility. onClick fires
 * on every tap, even when the button is already selected, so the caller decides whether a repeat
 * tap changes anything.
 */
@Composable
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource =  remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.selectable(
            selected = selected,
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick
        )
    ) {
        // onClick is null for the same reason as in Checkbox: only the Row takes the tap.
        androidx.compose.material.RadioButton(
            selected = selected,
            onClick = null, enabled = enabled, interactionSource = interactionSource,
            modifier = Modifier.padding(4.dp)
        )
        content()
    }
}


/****  TEXT INPUT  ******/

@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier? = null,
    error: String? = null,
    info: String? = null,
    maxLength: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    isError: Boolean = false,
    required: Boolean = false,
    placeholder: (@Composable (() -> Unit))? = null,
    leadingIcon: (@Composable (() -> Unit))? = null,
    trailingIcon: (@Composable (() -> Unit))? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource =  remember { MutableInteractionSource() }
) {
    Column(modifier = modifier) {
        // isError only chooses where the label goes, above the field or inside it. The field's red
        // error state and the error text come from error != null, so both must be set for the
        // label to move into an erroring field.
        if (label != null && !isError) {
            InputLabel(text = label, enabled = required)
        }
        if (info != null) {
            InputInfoText(text = info)
        }
        // The maxLength filter drops an edit whole; it does not cut the text down. With maxLength
        // 10 and an 8-character value, pasting 5 characters gives 13 > 10, so the callback is
        // skipped and the value stays as it was. With maxLength null the limit is Int.MAX_VALUE,
        // so every edit passes.
        OutlinedTextField(
            value = value,
            onValueChange = {
                if (it.length <= (maxLength ?: Int.MAX_VALUE))
                    onValueChange(it)
            },
            modifier = textFieldModifier ?: Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            // the label moves into the field instead of above it
            label = if (label != null && isError) {
                { Text(text = label) }
            } else null,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = error != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
        )

        // With no error, Arrangement.End pushes the counter to the right. With an error,
        // SpaceBetween puts the error on the left and the counter on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (error == null) Arrangement.End else Arrangement.SpaceBetween
        ) {
            if (error != null) {
                InputError(text = error)
            }
            if (maxLength != null) {
                // Counts the raw value, so "hello" with maxLength 20 shows "5 / 20". The filter
                // above keeps this count at or below maxLength.
                Text(
                    text = "${value.length} / ${maxLength}",
                    modifier = Modifier.wrapContentWidth(),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Same column layout as TextInput, but the field is RichTextEditorView. The editor takes
 * focusRequester, so a caller can move focus into it.
 */
@Composable
fun RichTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    info: String? = null,
    maxLength: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    isError: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource =  remember { MutableInteractionSource() }
) {
    Column(modifier = modifier) {
        if (label != null && !isError) {
            InputLabel(text = label, enabled = required)
        }
        if (info != null) {
            InputInfoText(text = info)
        }
        // Arguments are passed by position, so changing the order here or in RichTextEditorView's
        // parameter list could swap values of the same type, such as the Boolean flags, without a
        // compile error. The third argument is error != null, the same error rule TextInput uses.
        RichTextEditorView(value, onValueChange, error != null, enabled, singleLine, readOnly, maxLines, focusRequester, interactionSource, keyboardActions, keyboardOptions)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (error == null) Arrangement.End else Arrangement.SpaceBetween
        ) {
            if (error != null) {
                InputError(text = error)
            }
            if (maxLength != null) {
                // The counter counts HtmlUtils.plainText(value), not the raw value, so markup
                // around the text does not add to the count. Here maxLength only drives this
                // counter, and the editor value is not filtered by it.
                Text(
                    text = "${HtmlUtils.plainText(value).length} / ${maxLength}",
                    modifier = Modifier.wrapContentWidth(),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Each edit calls onSearch with the full text, so the caller is called once per keystroke, not on
 * submit. A null query is shown as an empty field.
 */
@Composable
fun SearchInput(query: String?, modifier: Modifier = Modifier, onSearch: (query: String) -> Unit){
    val focusManager = LocalFocusManager.current

    Row(modifier = modifier) {
        OutlinedTextField(
            value = query?: "", onValueChange = { onSearch(it)}, modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(id = R.string.search)) },
            leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if(!query.isNullOrEmpty()) {
                    // The close icon appears only when the query has text. A tap first clears
                    // focus from the field and then reports an empty query, which hides the icon
                    // again once the caller passes "" back.
                    Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = stringResource(
                        R.string.close_screen
                    ), modifier = Modifier.clickable {
                        focusManager.clearFocus()
                        onSearch("")
                    }, tint = MaterialTheme.colors.onSurface)
                }
            },
            singleLine = true,
            maxLines = 1
        )
    }
}

/**
 * Fills the width and adds a bottom gap, so it sits just above the field in TextInput and
 * RichTextInput. Its color comes from a fixed resource id.
 */
@Composable
fun InputInfoText(text: String, modifier: Modifier = Modifier){
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(bottom = 4.dp),
        color = colorResource(id = 2131100349),
        style = MaterialTheme.typography.body2
    )
}

/**
 * Used for the error text of all three text inputs. It takes the theme's error color, so it
 * follows the active theme.
 */
@Composable
fun InputError(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.padding(vertical = 4.dp),
        color = MaterialTheme.colors.error,
        style = MaterialTheme.typography.caption
    )
}




/****  OPTIONS  ******/
@Composable
fun TextOption(text: String, modifier: Modifier = Modifier, fontWeight: FontWeight = FontWeight.Normal){
    // The text color comes from a fixed resource id, and only fontWeight is changeable by the
    // caller.
    Text(text = text, modifier = modifier, color = colorResource(id = 2131100351), fontWeight = fontWeight, style = MaterialTheme.typography.body1.merge())
}

/**
 * Wraps a classic TextView so HTML can be shown. The factory builds the view once, and update runs
 * again on each recomposition, so a new text rebinds the view.
 */
@Composable
fun RichTextOption(text: String){
    AndroidView(factory = ::createTextView, update = { bindText(text, it)
    })
}

/**
 * Converts the string with HtmlUtils.htmlWithBullets and replaces the whole text on every update.
 */
private fun bindText(s: String, textView: TextView) {
    textView.text = HtmlUtils.htmlWithBullets(s)
}

/**
 * Resolves textColorSecondary from the context's theme, so the color follows the theme.
 * LinkMovementMethod makes link spans in the bound text clickable.
 */
private fun createTextView(context: Context): TextView {
    val textView = TextView(context)
    textView.setTextColor(ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary))
    textView.movementMethod =  LinkMovementMethod.getInstance()
    return textView
}



/****  TAGS  ******/
@Composable
fun TagInputField(tags: List<String>, error: String? = null, label: String? = null, onTagsChanged: (List<String>) -> Unit) {

    // The caller owns tags. tagText is the only local state: it holds the half-typed tag until it
    // is turned into a tag or cleared.
    val focusManager = LocalFocusManager.current
    val focusRequester =  remember { FocusRequester() }
    val colors = TextFieldDefaults.textFieldColors()
    val textStyle = LocalTextStyle.current
    // Uses the ambient text style's color unless it is unspecified; in that case it falls back to
    // the default enabled text field color.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled = true).value }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    val interactionSource = remember { MutableInteractionSource() }
    var tagText by remember { mutableStateOf("") }

    // Blank text adds no tag, but the buffer is cleared anyway. Duplicates are not checked, so
    // tags + tag appends even when the tag already exists.
    fun addTag(tag: String) {
        if (tag.isNotBlank()) {
            onTagsChanged(tags + tag)
        }
        tagText = ""
    }

    // List minus removes only the first element equal to tag, so with duplicates one chip is
    // removed per tap.
    fun removeTag(tag: String) {
        onTagsChanged(tags - tag)
    }

    // The ime insets padding keeps the column clear of the on-screen keyboard while tags are
    // typed.
    Column(modifier = Modifier.windowInsetsPadding(WindowInsets.ime)) {
        if (label != null) {
            InputLabel(label)
        }
        // A tap anywhere in the bordered box focuses the text field, and indication = null shows
        // no ripple. The padding is 14dp while there are no chips and 8dp once chips are shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    focusRequester.requestFocus()
                }
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                    shape = RoundedCornerShape(4.dp)
                )
                .then(if (tags.isEmpty()) Modifier.padding(14.dp) else Modifier.padding(8.dp))
        ) {
            // FlowRow wraps the chips onto new lines. The text field comes after the last chip, so
            // typing continues at the end of the tag list.
            FlowRow(mainAxisSpacing = 4.dp, crossAxisSpacing = 4.dp) {
                tags.forEach { tag ->
                    TagChip(tag = tag, onRemove = {
                        removeTag(tag)
                    })
                }

                // decorationBox draws only the inner field, so there is no placeholder or label
                // inside the box. onValueChange only stores the text, and turning it into a tag
                // happens on Done or in the effect below.
                BasicTextField(
                    value = tagText,
                    onValueChange = {
                        tagText = it

                    },
                    modifier = Modifier
                        .focusRequester(focusRequester),
                    textStyle = mergedTextStyle,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        addTag(tagText.trim())
                        focusManager.clearFocus()
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
        }

        // The error row stays empty when error is null.
        Row(modifier = Modifier.fillMaxWidth()) {
            if (error != null) {
                InputError(error)
            }
        }
    }

    // a trailing space or newline turns the typed text into a tag
    LaunchedEffect(tagText) {
        // The effect restarts on each change of tagText. Typing "kotlin " ends with a space, so
        // addTag("kotlin") runs and clears the buffer. The effect then runs again with "" and does
        // nothing. A lone " " trims to blank, so it only clears the buffer. Only the last
        // character is checked, so pasted "a b" with no trailing space stays as typed text.
        if(tagText.endsWith(" ") || tagText.endsWith("\n")){
            addTag(tagText.trim())
        }

    }

}

/**
 * When enabled is true, " - " and the required string are added in overline style after the label.
 * TextInput and RichTextInput pass their required flag here, while TagInputField uses the default
 * false, so it shows no marker.
 */
@Composable
fun InputLabel(text: String, modifier: Modifier = Modifier, enabled: Boolean = false){
    Text(
        buildAnnotatedString {
            withStyle(
                MaterialTheme.typography.body2.toSpanStyle()
                    .merge(SpanStyle(color = colorResource(id = 2131100351), fontWeight = FontWeight.Medium))
            ) {
                append(text)
            }
            if(enabled){
                withStyle(MaterialTheme.typography.overline.toSpanStyle().copy(color = colorResource(id = 2131100349))) {
                    append(" - ")
                    append(stringResource(R.string.required))
                }
            }
        },
        modifier = modifier.fillMaxWidth().padding(bottom = 4.dp))
}
