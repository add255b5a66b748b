/*
 * Callback with a single method that receives the selected chat channel list item.
 */
package com.ixretec.ixretec.ui.alarm;

import com.ixretec.ixretec.api.model.ChatChannelListItem;

public interface ChatChannelItemListener {
  void onItemSelected(ChatChannelListItem item);
}
