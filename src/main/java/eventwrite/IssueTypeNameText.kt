/*
 * Shows an issue type's name as one Text in the theme's body1 style; the type is fixed at
 * construction.
 */
package eventwrite

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ixretec.ixretec.api.model.IssueType

class IssueTypeNameText(
    private val issueType: IssueType
) {
    @Composable
    fun Content() {
        Text(
            text = issueType.name,
            style = MaterialTheme.typography.body1
        )
    }
}
