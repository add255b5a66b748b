/*
 * Wraps a rich-text editor in an outlined Material field that exchanges HTML strings with its
 * caller, and adds a formatting toolbar and a dialog for inserting links. RichTextEditorView owns
 * a RichTextState and keeps it in sync both ways. One effect, keyed on the incoming value, loads
 * reformatted HTML into the state. Another, keyed on the state's annotated string, sends decoded
 * HTML back through onValueChange. The toolbar reads span and list flags from the same state to
 * mark its buttons, and its link button opens AddLinkDialog, which writes into that state and
 * closes itself through a shared MutableState flag.
 */
package app.ixretec.compose

import formvalidator.compose.field
import formvalidator.compose.form
import formvalidator.compose.rememberFormState
import formvalidator.dsl.field
import formvalidator.dsl.validator
import formvalidator.validation.ValidationResult
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.BasicRichTextEditor

/**
 * Holds the editor state itself, so callers steer content only through value. A null value is
 * handled as an empty string, both for the editor content and for the outline decoration.
 */
@Composable
fun RichTextEditorView(
    value: String?,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    focusRequester: FocusRequester = FocusRequester(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    val colors = TextFieldDefaults.outlinedTextFieldColors()
    val textStyle = LocalTextStyle.current
    // Uses the ambient text style's color when one is set, and otherwise falls back to the
    // outlined field's text color for the current enabled state.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // The state is remembered here and is never hoisted, so the toolbar and the link dialog reach
    // it only through the arguments passed below.
    val richTextState = rememberRichTextState()
    val linkColor = MaterialTheme.colors.secondary
    // Push the external value into the editor only when it differs from what the editor already holds
    LaunchedEffect(value) {
        // The link color and list indent are set again on every value change, before any setHtml
        // call, so freshly loaded content picks them up.
        val config = richTextState.config
        config.linkColor = linkColor
        config.listIndent = 24
        // The editor's current HTML is decoded before it is compared, so entity-encoded output can
        // match a literal caller value.
        val html = richTextState.toHtml()
        // For example, "<p>a</p><p>b</p>" becomes "<p>a</p><br><p>b</p>", and null becomes "",
        // which clears the editor.
        val formatted = value?.let { insertParagraphBreaks(it) } ?: ""
        // setHtml runs only when the decoded editor HTML differs from the formatted value, so
        // content that already matches is not loaded again.
        if (sanitizeHtmlText(html) != formatted)
            richTextState.setHtml(formatted)
    }
    // Runs again each time annotatedString changes. Whitespace-only content reports "" instead of its markup,
    // so an empty editor yields an empty value.
    LaunchedEffect(richTextState.annotatedString) {
        // isBlank is true for both empty and whitespace-only text.
        if (richTextState.annotatedString.text.isBlank())
            onValueChange("")
        else
            onValueChange(sanitizeHtmlText(richTextState.toHtml()).stripLineBreaksBetweenTags())
    }
    // The decoration uses this string to judge whether the field is empty, not the editor's own
    // content.
    OutlinedBox(
        value = value ?: "",
        isError = isError,
        enabled = enabled,
        singleLine = singleLine,
        interactionSource = interactionSource
    ) {
        Column(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
            // Shares interactionSource with OutlinedBox, so the outline reacts when the editor
            // gains or loses focus.
            BasicRichTextEditor(
                state = richTextState,
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = TextFieldDefaults.MinWidth,
                        minHeight = TextFieldDefaults.MinHeight
                    )
                    .background(colors.backgroundColor(enabled).value, MaterialTheme.shapes.large)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = mergedTextStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.cursorColor(isError).value)
            )
            Spacer(Modifier.height(16.dp))
            // Receives the same state as the editor, so the buttons reflect the style at the
            // cursor or selection.
            RichTextEditorToolbar(richTextState)
        }
    }
}

/**
 * A checkbox-role toggle that draws only an icon. indication is null, so pressing shows no ripple,
 * and minimumInteractiveComponentSize keeps the touch target at the minimum interactive size even
 * though the icon is 18dp.
 */
@Composable
fun RichTextIconToggleButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    iconRes: Int,
    enabled: Boolean = true,
    contentDescription: String
) {
    val interactionSource = remember { MutableInteractionSource() }
    val checkedTint = MaterialTheme.colors.primaryVariant
    // The unchecked tint follows the surrounding content color and alpha, so it matches nearby
    // text.
    val uncheckedTint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    // A checked button gets the primary color at 10% opacity behind it, inside a 4dp rounded
    // shape; an unchecked button stays transparent.
    val checkedBackground = MaterialTheme.colors.primary.copy(alpha = 0.1f)
    Box(
        modifier = modifier
            .background(if (!checked) Color.Transparent else checkedBackground, RoundedCornerShape(4.dp))
            .minimumInteractiveComponentSize()
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            tint = if (!checked) uncheckedTint else checkedTint
        )
    }
}

/**
 * Rebuilds all five items on every composition, reading each checked flag from richTextState at
 * that moment, so the buttons follow the state as it recomposes.
 */
@Composable
fun RichTextEditorToolbar(richTextState: RichTextState) {
    // rememberSaveable keeps the dialog open across activity recreation.
    val showLinkDialog = rememberSaveable { mutableStateOf(false) }
    val isBold = richTextState.currentSpanStyle.fontWeight == FontWeight.Bold
    // The label switches between two string resources depending on whether bold is active at the
    // cursor.
    val boldItem = RichTextToolbarItem(stringResource(if (isBold) 2132018161 else 2132017832), 2131231226, isBold) {
        richTextState.toggleSpanStyle(SpanStyle(fontWeight = FontWeight.Bold))
    }
    // Italic is read from the current span style in the same way, choosing between two label
    // resources.
    val isItalic = richTextState.currentSpanStyle.fontStyle == FontStyle.Italic
    val italicItem = RichTextToolbarItem(stringResource(if (isItalic) 2132018163 else 2132017833), 2131231347, isItalic) {
        richTextState.toggleSpanStyle(SpanStyle(fontStyle = FontStyle.Italic))
    }
    // With isLink true, the button calls removeLink() at once. Otherwise it only opens the dialog.
    val linkItem = RichTextToolbarItem(stringResource(2132017690), 2131231340, richTextState.isLink) {
        if (richTextState.isLink) {
            richTextState.removeLink()
        } else {
            showLinkDialog.value = true
        }
    }
    // Ordered and unordered list buttons toggle list formatting through the state, and each is
    // checked while the cursor is inside that list type.
    val orderedListItem = RichTextToolbarItem(stringResource(2132018069), 2131231385, richTextState.isOrderedList) {
        richTextState.toggleOrderedList()
    }
    val unorderedListItem = RichTextToolbarItem(stringResource(2132017316), 2131231236, richTextState.isUnorderedList) {
        richTextState.toggleUnorderedList()
    }
    // The order of this list sets the left-to-right order of the buttons.
    val items = listOf(boldItem, italicItem, linkItem, orderedListItem, unorderedListItem)
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        for (item in items) {
            RichTextIconToggleButton(
                checked = item.checked,
                onCheckedChange = item.onCheckedChange,
                iconRes = item.iconRes,
                contentDescription = item.contentDescription
            )
        }
        // Dialog opens in its own window, so composing it inside the Row does not change the
        // toolbar's layout.
        if (showLinkDialog.value) {
            AddLinkDialog(richTextState, showLinkDialog)
        }
    }
}

// Separates adjacent blocks with an empty line so the editor shows the spacing between them
private fun insertParagraphBreaks(html: String): String =
    html
        .replace("</p><br>", "</p><br><p></p>")
        .replace("</p><p>", "</p><br><p>")
        .replace("</p><ol>", "</p><br><ol>")
        .replace("</p><ul>", "</p><br><ul>")

/**
 * Decodes HTML entities in the editor's output, for example turning "&lt;" into "<". Both the
 * comparison in RichTextEditorView and the emitted value use this form.
 */
private fun sanitizeHtmlText(html: String): String = com.mohamedrejeb.ksoup.entities.KsoupEntities.decodeHtml(html)

private fun ensureHttpScheme(url: String): String {
    val trimmed = url.trim()
    return if (!trimmed.startsWith("http://", ignoreCase = true) && !trimmed.startsWith("https://", ignoreCase = true))
        "http://$trimmed"
    else
        trimmed
}

/**
 * Removes a <br> sitting directly between two tags, so "</p><br><p>" turns back into "</p><p>"
 * before the value is handed to the caller.
 */
private fun String.stripLineBreaksBetweenTags(): String =
    replace("><br><", "><")

/**
 * Collects link text and a URL, then inserts a link into richTextState. It closes by setting
 * showDialog to false, which the toolbar reads.
 */
@Composable
internal fun AddLinkDialog(richTextState: RichTextState, showDialog: MutableState<Boolean>) {
    val validator = validator<UrlForm> {
        field(UrlForm::url) { }
        field(UrlForm::text) { }
    }
    // The text under the current selection seeds the form; a collapsed selection gives an empty
    // string.
    val selectedText = richTextState.annotatedString.subSequence(richTextState.selection).toString()
    val formState = rememberFormState(UrlForm(selectedText, ""))
    // Turning off the platform default width lets the Card below fill the window width, minus its
    // padding.
    Dialog(
        onDismissRequest = { showDialog.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        form(formState, validator) {
            val form = it
            Box(modifier = Modifier.padding(16.dp)) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    elevation = 8.dp
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = stringResource(2132017690),
                            style = MaterialTheme.typography.h5
                        )
                        // Both inputs are drawn by shared lambdas, with the text field shown above
                        // the URL field.
                        form.field(UrlForm::text, RichTextEditorSingletons.textFieldLambda)
                        form.field(UrlForm::url, RichTextEditorSingletons.urlFieldLambda)
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            horizontalArrangement = Arrangement.End
                        ) {
                            Button(onClick = {
                                form.getValidationResult()
                                if (form.getValidationResult() is ValidationResult.Valid) {
                                    // This trimmed, scheme-less URL is used only as the visible
                                    // text when no link text was typed.
                                    val trimmedUrl = formState.value.url.trim()
                                    val linkUrl = ensureHttpScheme(formState.value.url)
                                    // With a selection, the link wraps the selected text and any
                                    // typed text is ignored.
                                    if (richTextState.selection.length > 0) {
                                        richTextState.addLinkToSelection(linkUrl)
                                    } else if (formState.value.text.length == 0) {
                                        richTextState.addLink(trimmedUrl, linkUrl)
                                    } else {
                                        richTextState.addLink(formState.value.text, linkUrl)
                                    }
                                    // The dialog closes only after a valid submit. An invalid form
                                    // leaves it open.
                                    showDialog.value = false
                                }
                            }) { }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the outlined Material frame around arbitrary content. The padding has no bottom value, so
 * the toolbar's own 4dp bottom padding sets the gap below it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OutlinedBox(
    value: String,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    innerTextField: @Composable () -> Unit
) {
    // The border uses the default outlined colors and the shared interactionSource, so it shows
    // the focused and error states.
    TextFieldDefaults.OutlinedTextFieldDecorationBox(
        value = value,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = singleLine,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        isError = isError,
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
        border = {
            TextFieldDefaults.BorderBox(
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = TextFieldDefaults.outlinedTextFieldColors()
            )
        }
    )
}
