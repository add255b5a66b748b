// View binding for layout view_request_submission.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the screen for viewing a request submission. Beside plain views it holds three nested
 * bindings for included layouts: the reply box, the reply list and the toolbar. bind finds each
 * included root by its id and passes it to that layout's own bind before storing the result.
 */
public final class ViewRequestSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountCompany;

  @NonNull
  public final LinearLayout approvalFlow;

  @NonNull
  public final LinearLayout changeStatusWrapper;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView formName;

  /**
   * Holds the result of LayoutReplyBoxBinding.bind for the view at this id, not the view itself;
   * replyListWrapper and toolbarLayout follow the same pattern.
   */
  @NonNull
  public final LayoutReplyBoxBinding replyBoxWrapper;

  @NonNull
  public final ReplyListBinding replyListWrapper;

  @NonNull
  public final LinearLayout reportTable;

  /**
   * The scroll view is only found by id; bind does not check where it sits relative to the other
   * views, so it may be an ancestor of some of them.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusRow;

  @NonNull
  public final TextView submissionNumber;

  /**
   * bind attaches no refresh listener to this SwipeRefreshLayout; swipe handling is up to the code
   * that holds the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Barrier comes from ConstraintLayout, so somewhere under the root there is a ConstraintLayout
   * holding it, even though the root itself is a LinearLayout.
   */
  @NonNull
  public final Barrier transitionBarrier;

  @NonNull
  public final LinearLayout transitionButtons;

  /**
   * Seventeen views and bindings arrive here in declaration order; three of them are nested
   * bindings built by bind, not raw views.
   */
  private ViewRequestSubmissionBinding(@NonNull LinearLayout rootView, @NonNull TextView accountCompany, @NonNull LinearLayout approvalFlow, @NonNull LinearLayout changeStatusWrapper, @NonNull TextView createdAt, @NonNull TextView formName, @NonNull LayoutReplyBoxBinding replyBoxWrapper, @NonNull ReplyListBinding replyListWrapper, @NonNull LinearLayout reportTable, @NonNull NestedScrollView scrollView, @NonNull TextView status, @NonNull LinearLayout statusContainer, @NonNull TextView statusRow, @NonNull TextView submissionNumber, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbarLayout, @NonNull Barrier transitionBarrier, @NonNull LinearLayout transitionButtons) {
    this.rootView = rootView;
    this.accountCompany = accountCompany;
    this.approvalFlow = approvalFlow;
    this.changeStatusWrapper = changeStatusWrapper;
    this.createdAt = createdAt;
    this.formName = formName;
    this.replyBoxWrapper = replyBoxWrapper;
    this.replyListWrapper = replyListWrapper;
    this.reportTable = reportTable;
    this.scrollView = scrollView;
    this.status = status;
    this.statusContainer = statusContainer;
    this.statusRow = statusRow;
    this.submissionNumber = submissionNumber;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.transitionBarrier = transitionBarrier;
    this.transitionButtons = transitionButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestSubmissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout's root; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_request_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestSubmissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in declaration order and each lookup sets id first, so a break leaves id
    // on the first view not found. If replyBoxWrapper were absent, five lookups succeed before the
    // break and the message names replyBoxWrapper.
    missingId: {
      id = R.id.accountCompany;
      TextView accountCompany = ViewBindings.findChildViewById(rootView, id);
      if (accountCompany == null) {
        break missingId;
      }

      id = R.id.approvalFlow;
      LinearLayout approvalFlow = ViewBindings.findChildViewById(rootView, id);
      if (approvalFlow == null) {
        break missingId;
      }

      id = R.id.changeStatusWrapper;
      LinearLayout changeStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (changeStatusWrapper == null) {
        break missingId;
      }

      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.formName;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so the null check here covers only
      // whether the include's root exists under this screen.
      id = R.id.replyBoxWrapper;
      View replyBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyBoxWrapper == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view;
      // what it finds inside that view is up to LayoutReplyBoxBinding.
      LayoutReplyBoxBinding binding_replyBoxWrapper = LayoutReplyBoxBinding.bind(replyBoxWrapper);

      id = R.id.replyListWrapper;
      View replyListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyListWrapper == null) {
        break missingId;
      }
      // Same two-stage step for the reply list: find the included root here, then build its
      // binding from that view.
      ReplyListBinding binding_replyListWrapper = ReplyListBinding.bind(replyListWrapper);

      id = R.id.reportTable;
      LinearLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusRow;
      TextView statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.submissionNumber;
      TextView submissionNumber = ViewBindings.findChildViewById(rootView, id);
      if (submissionNumber == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include follows the same find-then-bind steps, and its binding is stored in
      // toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.transitionBarrier;
      Barrier transitionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (transitionBarrier == null) {
        break missingId;
      }

      id = R.id.transitionButtons;
      LinearLayout transitionButtons = ViewBindings.findChildViewById(rootView, id);
      if (transitionButtons == null) {
        break missingId;
      }
      // The three nested bindings are passed in place of the raw views found at their ids; the
      // root must be a LinearLayout or the cast throws.
      return new ViewRequestSubmissionBinding((LinearLayout) rootView, accountCompany, approvalFlow, changeStatusWrapper, createdAt, formName, binding_replyBoxWrapper, binding_replyListWrapper, reportTable, scrollView, status, statusContainer, statusRow, submissionNumber, swipeRefreshLayout, binding_toolbarLayout, transitionBarrier, transitionButtons);
    }
    // id holds the id of the lookup that came back null; getResourceName resolves it to a full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
