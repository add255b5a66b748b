/*
 * Holds the row views of a chat message list, with one subclass for each kind of row: date
 * separators, system notices, outgoing messages, logo messages, account messages and company
 * account messages. Because the class is sealed, the set of kinds is fixed here, so a when over a
 * MessageViewHolder can be exhaustive. Each subclass has its own bind that fills its binding from
 * one item. The base class supplies the binding and three formatters built for the default locale.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.attachments.DateSeparatorItem

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.htmlWithBullets

import databinding.AccountMessageBinding
import databinding.CompanyAccountMessageBinding
import databinding.CompanyLogoMessageBinding
import databinding.DateMessageBinding
import databinding.OutgoingMessageBinding
import databinding.SystemMessageBinding

import viewextensions.hide
import viewextensions.show

import java.text.DateFormat
import java.util.Date

sealed class MessageViewHolder<Binding : ViewBinding, Type : ContentComparable>(val binding: Binding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    /**
     * The formatters are built when each holder is constructed, so a later locale change only
     * reaches holders created after it.
     */
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    val dateTimeFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.SHORT
    )

    /**
     * title goes to DateFormat.format(Object), which accepts only a Date or a Number and throws
     * for anything else.
     */
    class DateMessageViewHolder(binding: DateMessageBinding) :
        MessageViewHolder<DateMessageBinding, DateSeparatorItem<*>>(binding) {
        fun bind(chatMessage: DateSeparatorItem<*>) {
            // Separators show the date alone, without the time.
            binding.date.text = dateFormat.format(chatMessage.title)
        }
    }

    class SystemMessageViewHolder(binding: SystemMessageBinding) :
        MessageViewHolder<SystemMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // Read and closed notices combine the account name with the short time of creation, so
            // createdAt must not be null for them. Any other type shows the message text.
            when (chatMessage.type) {
                ChatMessage.TypeEnum.HAS_READ -> {
                    val time = timeFormat.format(chatMessage.createdAt!!.time)
                    val accountName = chatMessage.account.name
                    binding.message.text = binding.root.context.getString(
                        R.string.chat_message_has_read,
                        accountName.htmlWithBullets(),
                        time
                    )
                }
                ChatMessage.TypeEnum.CLOSED -> {
                    val time = timeFormat.format(chatMessage.createdAt!!.time)
                    val accountName = chatMessage.account.name
                    binding.message.text = binding.root.context.getString(
                        R.string.chat_message_closed,
                        accountName.htmlWithBullets(),
                        time
                    )
                }
                else -> {
                    binding.message.text = chatMessage.message.htmlWithBullets()
                }
            }
        }
    }

    class OutgoingMessageViewHolder(binding: OutgoingMessageBinding) :
        MessageViewHolder<OutgoingMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            binding.message.text = chatMessage.message.htmlWithBullets()
            binding.time.text = timeFormat.format(chatMessage.createdAt)

            // Both indicators are set in each branch because the holder may be reused from a
            // message with another status. SENDING shows the spinner, FAILED shows the error mark,
            // and SENT shows neither.
            when (chatMessage.status) {
                ChatMessage.StatusEnum.SENDING -> {
                    binding.errorSending.hide()
                    binding.progressSending.show()
                }
                ChatMessage.StatusEnum.FAILED -> {
                    binding.errorSending.show()
                    binding.progressSending.hide()
                }
                ChatMessage.StatusEnum.SENT -> {
                    binding.progressSending.hide()
                    binding.errorSending.hide()
                }
            }
        }
    }

    class CompanyLogoMessageViewHolder(binding: CompanyLogoMessageBinding) :
        MessageViewHolder<CompanyLogoMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // The logo is loaded at medium size, larger than the small logo in the channel list.
            Profile.load(
                binding.root.context,
                chatMessage.company,
                binding.companyLogo,
                Profile.Size.MEDIUM
            )
            // Only this row shows the medium date together with the short time. The other message
            // rows show the time alone.
            binding.time.text = dateTimeFormat.format(chatMessage.createdAt!!.time)
            binding.message.text = chatMessage.message.htmlWithBullets()
        }
    }

    class AccountMessageViewHolder(binding: AccountMessageBinding) :
        MessageViewHolder<AccountMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            val accountName = chatMessage.account.name
            // Here the account name and the time are merged into one string resource instead of
            // separate views, the same way as the system notices.
            binding.message.text = binding.root.context.getString(
                R.string.chat_message_account,
                accountName.htmlWithBullets(),
                timeFormat.format(chatMessage.createdAt)
            )
        }
    }

    class CompanyAccountMessageViewHolder(binding: CompanyAccountMessageBinding) :
        MessageViewHolder<CompanyAccountMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            Profile.load(
                binding.root.context,
                chatMessage.company,
                binding.companyLogo,
                Profile.Size.MEDIUM
            )
            // Every text field is set on each bind, so nothing carries over from a recycled row.
            binding.companyName.text = chatMessage.company.name.htmlWithBullets()
            binding.accountName.text = chatMessage.account.name.htmlWithBullets()
            binding.time.text = timeFormat.format(chatMessage.createdAt)
            binding.message.text = chatMessage.message.htmlWithBullets()
        }
    }
}
