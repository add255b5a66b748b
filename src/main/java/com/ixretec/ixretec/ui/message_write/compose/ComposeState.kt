/*
 * Models the message compose flow as immutable states that move forward step by step. It starts at
 * Initial with only the channel list. selectChannel leads to ChannelSelected, and
 * selectMessageType then leads to TypeSelected. Each transition builds a new state from the
 * current one and keeps the earlier steps, so later states still hold the channel and group data.
 * withTargets and withFormValues change only the targets or the message inside a state. They leave
 * the step the state is at unchanged.
 */
package com.ixretec.ixretec.ui.message_write.compose

import app.ui.warning.EventFormFields
import app.ui.warning.SupplyFormFields
import app.ui.warning.SurveyFormFields
import app.ui.warning.UpdateMsgFormFields
import app.ui.warning.WarningFormFields
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList

sealed interface ComposeState {
    val channelSelectStep: ChannelSelectStep
    /**
     * Carried along unchanged by every transition and copy in this file.
     */
    val errorMessage: String?

    // Marks the chosen channel as selected and moves on to the group select step
    fun selectChannel(channel: Channel): GroupSelectState =
        ChannelSelected(
            channelSelectStep = channelSelectStep.copy(
                channels = channelSelectStep.channels.map { it.copy(isSelected = it.id == channel.id) },
                form = channelSelectStep.form.copy(channelId = channel.id)
            ),
            errorMessage = errorMessage,
            groupSelectStep = GroupSelectStep(channel)
        )

    /**
     * A state reached once a channel is chosen. Its group step holds that channel and a message
     * config, which later receives the targets and the message type.
     */
    interface GroupSelectState : ComposeState {
        override val channelSelectStep: ChannelSelectStep
        val groupSelectStep: GroupSelectStep
        // Returns a copy with the targets stored in the group step's message config.
        fun withTargets(targets: QuickList): GroupSelectState

        // Starts writing a message of the given type with empty form fields
        fun selectMessageType(messageType: MsgTypeEnum): MessageWriteState {
            // Each of the five handled types gets its own empty form fields. Any other MsgTypeEnum
            // value throws, so callers must offer only these five.
            val messageWriteStep = when (messageType) {
                MsgTypeEnum.MESSAGE ->
                    MessageWriteStep(groupSelectStep.channel, groupSelectStep.messageConfig, UpdateMsgFormFields())
                MsgTypeEnum.EVENT ->
                    MessageWriteStep(groupSelectStep.channel, groupSelectStep.messageConfig, EventFormFields())
                MsgTypeEnum.DYNAMICSUPPLY ->
                    MessageWriteStep(groupSelectStep.channel, groupSelectStep.messageConfig, SupplyFormFields())
                MsgTypeEnum.QUESTION ->
                    MessageWriteStep(groupSelectStep.channel, groupSelectStep.messageConfig, SurveyFormFields())
                MsgTypeEnum.ISSUE ->
                    MessageWriteStep(groupSelectStep.channel, groupSelectStep.messageConfig, WarningFormFields())
                else -> throw Exception("Invalid message type")
            }
            // The write step was built from the config before the type was set. Because of that,
            // the type is written into both the group step's config and the write step's config,
            // so the two agree.
            return TypeSelected(
                channelSelectStep = channelSelectStep,
                errorMessage = errorMessage,
                groupSelectStep = groupSelectStep.copy(
                    messageConfig = groupSelectStep.messageConfig.copy(
                        messageType = messageType
                    )
                ),
                messageWriteStep = messageWriteStep.copy(config = messageWriteStep.config.copy(messageType = messageType))
            )
        }
    }

    /**
     * A state reached once a message type is chosen. The write step holds the message being
     * written.
     */
    interface MessageWriteState : GroupSelectState {
        val messageWriteStep: MessageWriteStep
        fun withFormValues(formValues: ScheduleInfo): GroupSelectState
    }

    /**
     * The starting state, with no channel chosen yet. Only selectChannel leads on from here.
     */
    data class Initial(
        override val channelSelectStep: ChannelSelectStep,
        override val errorMessage: String?
    ) : ComposeState

    /**
     * A channel is chosen, but no message type has been picked yet.
     */
    data class ChannelSelected(
        override val channelSelectStep: ChannelSelectStep,
        override val groupSelectStep: GroupSelectStep,
        override val errorMessage: String?
    ) : GroupSelectState {
        override fun withTargets(targets: QuickList): GroupSelectState =
            copy(groupSelectStep = groupSelectStep.copy(messageConfig = groupSelectStep.messageConfig.copy(targets = targets)))
    }

    data class TypeSelected(
        override val channelSelectStep: ChannelSelectStep,
        override val groupSelectStep: GroupSelectStep,
        override val messageWriteStep: MessageWriteStep,
        override val errorMessage: String?
    ) : MessageWriteState {
        /**
         * Replaces the whole message with formValues and keeps the channel and config.
         */
        override fun withFormValues(formValues: ScheduleInfo): MessageWriteState =
            copy(messageWriteStep = messageWriteStep.copy(message = formValues))
        /**
         * Sets the targets in both configs. The write step's config is rebuilt from the group
         * step's config, so any field in which the two differed takes the group step's value.
         */
        override fun withTargets(targets: QuickList): MessageWriteState =
            copy(
                groupSelectStep = groupSelectStep.copy(messageConfig = groupSelectStep.messageConfig.copy(targets = targets)),
                messageWriteStep = messageWriteStep.copy(config = groupSelectStep.messageConfig.copy(targets = targets)),
            )
    }

    companion object {
        /**
         * Starts with an empty form and leaves each channel's isSelected as passed in.
         */
        fun createInitial(channels: List<Channel>, errorMessage: String? = null): ComposeState =
            Initial(ChannelSelectStep(channels, ChannelSelectForm()), errorMessage)

        /**
         * Goes straight to group selection with the preselected channel's id in the form. Unlike
         * selectChannel, it does not change the channels' isSelected flags.
         */
        fun createPreselected(channels: List<Channel>, preselectedChannel: Channel, errorMessage: String? = null): ComposeState =
            ChannelSelected(ChannelSelectStep(channels, ChannelSelectForm(preselectedChannel.id)), GroupSelectStep(preselectedChannel), errorMessage)
    }
}
