// Stand-in for Stream Chat's compose UI (not served): the list of users a mention can name.
package io.getstream.chat.android.compose.ui.components.suggestions.mentions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.models.User

@Composable
fun MentionSuggestionList(
    users: List<User>,
    modifier: Modifier = Modifier,
    itemContent: @Composable (User) -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth(), elevation = 4.dp) {
        Column { users.forEach { itemContent(it) } }
    }
}
