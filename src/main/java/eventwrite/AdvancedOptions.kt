package eventwrite

import androidx.compose.runtime.Composable

/** The advanced options of a message: the same section as [MessageOptionsSection]. */
@Composable
fun AdvancedOptions(content: @Composable () -> Unit) = MessageOptionsSection(content)
