package com.ixretec.ixretec.ui.messages;

public interface ReplyActionsComponent {
    /**
     * HiltReplyActionsBottomSheet.inject casts t() to this type. A mismatch throws
     * ClassCastException.
     */
    void injectReplyActions(ReplyActionsBottomSheetDialog replyActionsBottomSheetDialog);
}
