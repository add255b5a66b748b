package com.ixretec.ixretec.ui.messages;

public interface ReplyActionsComponent {
    /**
     * HiltReplyActionsBottomSheet.inject casts generatedComponent() to this type. A mismatch throws
     * ClassCastException.
     */
    void injectReplyActions(ReplyActionsBottomSheetDialog replyActionsBottomSheetDialog);
}
