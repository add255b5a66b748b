package app.quadero;

import com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog;

/**
 * Injects the dependencies of a QuickReplyDialog; ActionsHiltFragment casts the fragment component to it.
 */
public interface ReplyDialogInjector {
  void injectDialog(QuickReplyDialog dialog);
}
