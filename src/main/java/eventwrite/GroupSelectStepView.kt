/*
 * Lays out the group-selection step of message writing inside StepScaffold, in this order: an
 * optional channel description notice, optional company info, a message-type section and a
 * recipients section. The type section puts FlowRowContent above a grid of type tiles, and the
 * recipients section puts a clickable box above a summary line. All data arrives through
 * GroupSelectStep and parameters, and every user action goes back out through the callbacks.
 * Nothing is held locally, so a new selection shows only after the caller recomposes with updated
 * state.
 */
package eventwrite

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.Channel
import com.ixretec.ixretec.ui.message_write.compose.GroupSelectStep
import com.ixretec.ixretec.util.MessageTypes
import com.ixretec.ixretec.view.NoticeView
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.showEntityInfo
import app.ixretec.compose.MessageSummaryLine
import app.ixretec.compose.NoticeView as NoticeViewWithIcon
import app.ixretec.compose.RichText
import unnamed.GridLayout
import forms.StepScaffold

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GroupSelectStepView(
    state: GroupSelectStep,
    company: Company?,
    querySentenceIncluding: CharSequence,
    selectedGroup: CharSequence?,
    onClickEntityInfo: (Company) -> Unit,
    onClickSummaryLine: () -> Unit,
    onClickWriteTarget: (Channel) -> Unit,
    onMessageTypeSelected: (MsgTypeEnum) -> Unit
) {
    // The context is read once from composition and reused for title formatting and the type label
    // in FlowRowContent.
    val context = LocalContext.current
    // A channel without a type list yields an empty list, so the grid simply draws no tiles.
    val msgTypes = state.channel.messageTypes ?: emptyList()
    var querySentence = stringResource(R.string.write_message_to)
    // The colon is appended only when a type is set, because FlowRowContent then places that
    // type's label right after this sentence.
    if (state.messageConfig.messageType != null) querySentence += ":"

    // The step title is a string resource that may carry format arguments
    val title = state.title?.let { it.formatString(context) }

    // A missing title falls back to an empty string, so the scaffold always receives text.
    StepScaffold(title ?: "") {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The positive notice appears only when the channel has a description.
            state.channel.description?.let { description ->
                NoticeViewWithIcon(
                    color = NoticeView.NoticeColor.POSITIVE,
                    text = description
                )
            }

            if (company != null) {
                // Inside this branch company is smart-cast to non-null, so the click callback
                // always receives a real Company.
                showEntityInfo(company) { onClickEntityInfo(company) }
            }

            // Header row and tile grid share 4dp spacing, while the outer column separates whole
            // sections by 24dp.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    FlowRowContent(querySentence, state, context)
                }

                // A null messageType matches no item, so nothing is highlighted.
                MessageTypeGrid(
                    msgTypes = msgTypes,
                    selectedType = state.messageConfig.messageType,
                    onTypeSelected = { msgTypeEnum -> onMessageTypeSelected(msgTypeEnum) }
                )
            }

            // The recipients section reuses the header styling of the query sentence for its hint
            // text.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(R.string.editor_hint_text),
                    color = colorResource(2131100351),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                // Clicking the box reports the step's channel, not the displayed group, so the
                // caller decides which targets to offer.
                RecipientsBox(
                    querySentenceIncluding = querySentenceIncluding,
                    selectedGroup = selectedGroup,
                    onClick = { onClickWriteTarget(state.channel) }
                )
                // The summary shows the same channel name, targets and type held in this step's
                // state.
                MessageSummaryLine(
                    state.channel.name,
                    state.messageConfig.targets,
                    state.messageConfig.messageType,
                    true,
                    onClickSummaryLine
                )
            }
        }
    }
}

/**
 * Draws one tile per entry in msgTypes, five per row unless columns says otherwise, with 4dp gaps.
 * The grid slot passes only an index, which is looked up in msgTypes again, so the list handed to
 * GridLayout must be the same one indexed here.
 */
@Composable
fun MessageTypeGrid(
    msgTypes: List<MsgTypeEnum>,
    selectedType: MsgTypeEnum?,
    columns: Int = 5,
    onTypeSelected: (MsgTypeEnum) -> Unit
) {
    GridLayout(msgTypes, columns, 4.dp, 4.dp) { index, _ ->
        val mte = msgTypes[index]
        // Selection is plain equality, so every entry equal to selectedType is highlighted.
        val isSelected = selectedType == mte
        MessageTypeItem(
            msgType = mte,
            isSelected = isSelected,
            onClick = { onTypeSelected(mte) }
        )
    }
}

@Composable
fun MessageTypeItem(
    msgType: MsgTypeEnum,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // A selected tile inverts the colors: a primary fill with a surface-colored icon, against a
    // surface fill with an onSurface icon when unselected.
    val backgroundColor = if (isSelected)
        MaterialTheme.colors.primary else MaterialTheme.colors.surface
    val iconColor = if (isSelected)
        MaterialTheme.colors.surface else MaterialTheme.colors.onSurface
    // The selected border matches the primary fill, so only unselected tiles show a visible
    // outline.
    val borderColor = if (isSelected)
        MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    val icon = MessageTypes.messageTypeIcon(msgType)

    // Clipping first keeps the fill and the click feedback inside the 5dp rounded corners, and the
    // tile is fixed at 40dp square.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .border(1.dp, borderColor, RoundedCornerShape(5.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(painterResource(icon), "message type icon", tint = iconColor)
    }
}

/**
 * A full-width clickable box whose first line is always the query sentence and whose second line
 * shows the selected group.
 */
@Composable
fun RecipientsBox(
    querySentenceIncluding: CharSequence,
    selectedGroup: CharSequence?,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .border(1.dp, IxretecTheme.colors.outlineVariant, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text the width left after the arrow icon, so long text is
            // ellipsized instead of pushing the icon out.
            Column(modifier = Modifier.weight(1f).padding(8.dp)) {
                // Middle ellipsizing keeps both the start and the end of the sentence visible on
                // one line.
                RichText(
                    text = querySentenceIncluding,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.MIDDLE
                )
                // An empty group is treated like null, so no blank second line is drawn.
                if (selectedGroup != null && selectedGroup.isNotEmpty()) {
                    RichText(
                        text = selectedGroup,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.MIDDLE
                    )
                }
            }
            // The trailing arrow sits outside the text column, with 8dp of end padding.
            Icon(
                painterResource(2131231262),
                "Targeting arrow icon",
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    }
}
