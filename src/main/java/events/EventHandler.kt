/*
 * Interface for Compose delegatable nodes that handle and dispatch MultiChoiceInput events.
 */
package events

import androidx.compose.ui.node.DelegatableNode
import app.form.MultiChoiceInput

interface EventHandler : DelegatableNode {
    fun handleEvent(event: MultiChoiceInput): Boolean

    fun dispatchEvent(event: MultiChoiceInput): Boolean
}
