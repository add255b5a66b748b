/*
 * Turns chat messages and date separators into RecyclerView rows for the alarm chat.
 * getItemViewType picks a ChatMessageViewType for each item and returns its ordinal.
 * onCreateViewHolder turns that ordinal back into the enum and inflates the matching binding and
 * holder. onBindViewHolder then binds by item class and holder class together. A ChatMessage goes
 * to every holder except the date holder, and a DateSeparatorItem goes only to the date holder.
 * Items that are neither still get a date row, which is left unbound.
 */
package com.ixretec.ixretec.ui.alarm

import app.attachments.BaseListAdapter
import app.attachments.DateSeparatorItem
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessage.TypeEnum
import com.ixretec.ixretec.api.utils.ContentComparable
import databinding.AccountMessageBinding
import databinding.CompanyAccountMessageBinding
import databinding.CompanyLogoMessageBinding
import databinding.DateMessageBinding
import databinding.OutgoingMessageBinding
import databinding.SystemMessageBinding

class ChatMessageAdapter(context: Context): BaseListAdapter<ContentComparable, MessageViewHolder<*,*>>(context) {

	//region properties
	enum class ChatMessageViewType{
		/**
		 * The ordinals double as RecyclerView view type ids, so reordering or inserting entries
		 * changes which holder each id creates.
		 */
		LEFT_TEXT,
		RIGHT_TEXT,
		INFO,
		CREATE,
		ONMYWAY,
		DATE
	}
	//endregion

	override fun onBindViewHolder(holder: MessageViewHolder<*, *>, position: Int) {

		val m = getItem(position)

		if(m is ChatMessage){
			// The holder class follows from the view type chosen in getItemViewType. For example,
			// a TEXT message with mine false gets a CompanyAccountMessageViewHolder.
			when(holder){
				is MessageViewHolder.SystemMessageViewHolder -> holder.bind(m)
				is MessageViewHolder.CompanyLogoMessageViewHolder -> holder.bind(m)
				is MessageViewHolder.AccountMessageViewHolder -> holder.bind(m)
				is MessageViewHolder.DateMessageViewHolder -> {
					// date rows are bound only from a DateSeparatorItem
				}
				is MessageViewHolder.CompanyAccountMessageViewHolder -> holder.bind(m)
				is MessageViewHolder.OutgoingMessageViewHolder -> holder.bind(m)
			}
		}
		else if(m is DateSeparatorItem<*>){
			// A separator paired with any other holder is ignored rather than failing.
			when(holder){
				is MessageViewHolder.DateMessageViewHolder -> holder.bind(m)
				else -> {}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<*, *> {

		// viewType must be a valid ordinal, or indexing values() throws.
		val viewTypeEnum = ChatMessageViewType.values()[viewType]
		val inflater = LayoutInflater.from(parent.context)
		// An on-my-way message reuses the account message layout, and incoming text uses the
		// company account layout.
		return when(viewTypeEnum){
			ChatMessageViewType.INFO -> MessageViewHolder.SystemMessageViewHolder(SystemMessageBinding.inflate(inflater, parent, false))
			ChatMessageViewType.CREATE -> MessageViewHolder.CompanyLogoMessageViewHolder(CompanyLogoMessageBinding.inflate(inflater, parent, false))
			ChatMessageViewType.ONMYWAY -> MessageViewHolder.AccountMessageViewHolder(AccountMessageBinding.inflate(inflater, parent, false))
			ChatMessageViewType.DATE -> MessageViewHolder.DateMessageViewHolder(DateMessageBinding.inflate(inflater, parent, false))
			ChatMessageViewType.RIGHT_TEXT -> MessageViewHolder.OutgoingMessageViewHolder(OutgoingMessageBinding.inflate(inflater, parent, false))
			ChatMessageViewType.LEFT_TEXT -> MessageViewHolder.CompanyAccountMessageViewHolder(CompanyAccountMessageBinding.inflate(inflater, parent, false))
		}
	}

	override fun getItemViewType(position: Int): Int {

		val m = getItem(position)
		if(m is ChatMessage){
			return when(m.type){
				// Read receipts, closed notices, and messages with no type all render as system
				// info rows.
				TypeEnum.HAS_READ,
				TypeEnum.CLOSED, null -> ChatMessageViewType.INFO.ordinal
				TypeEnum.CREATE_ALARM -> ChatMessageViewType.CREATE.ordinal
				TypeEnum.ON_MY_WAY -> ChatMessageViewType.ONMYWAY.ordinal
				TypeEnum.TEXT -> {


					// Text messages are split by sender: mine goes to the outgoing row, all
					// others to the company account row.
					if(m.mine)
						ChatMessageViewType.RIGHT_TEXT.ordinal
					else
						ChatMessageViewType.LEFT_TEXT.ordinal
				}
			}
		}

		// Every item that is not a ChatMessage, DateSeparatorItem included, falls through to the
		// date row type.
		return ChatMessageViewType.DATE.ordinal
	}

}
