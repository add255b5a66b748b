// View binding for layout create_message_step_group.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.view.ExpandableTextView;
import com.ixretec.ixretec.R;

/**
 * Binds the create_message_step_group layout by looking up twelve child views by id under its
 * LinearLayout root. One of them, groupSummary, is wrapped in its own GroupSummaryBinding instead
 * of being stored as a raw view. inflate creates the views and hands the root to bind, or callers
 * can pass an existing root to bind directly. bind checks each lookup in declaration order and
 * throws a NullPointerException naming the first missing id; otherwise the private constructor
 * stores every reference once. Callers reach the root through getRoot and the nested layout's
 * views through groupSummary.
 */
public final class CreateMessageStepGroupBinding implements ViewBinding {
  /**
   * Private and read through getRoot. Its LinearLayout type matches the cast that bind applies to
   * the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView channelDescription;

  @NonNull
  public final LinearLayout channelDescriptionWrapper;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final MaterialCardView companyCard;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  /**
   * Holds a binding object rather than a view: bind passes the view found under R.id.groupSummary
   * to GroupSummaryBinding.bind and stores that result here.
   */
  @NonNull
  public final GroupSummaryBinding groupSummary;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView msgTypeList;

  @NonNull
  public final TextView queryResult;

  /**
   * Declared as plain View, so the lookup accepts any widget that carries this id.
   */
  @NonNull
  public final View queryResultExcluding;

  @NonNull
  public final MaterialButton targetingButton;

  /**
   * Private; the only caller is bind, and only after each of the twelve lookups has returned
   * non-null.
   */
  private CreateMessageStepGroupBinding(@NonNull LinearLayout rootView, @NonNull ExpandableTextView channelDescription, @NonNull LinearLayout channelDescriptionWrapper, @NonNull TextView companyAddress, @NonNull MaterialCardView companyCard, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull GroupSummaryBinding groupSummary, @NonNull TextView messageText, @NonNull RecyclerView msgTypeList, @NonNull TextView queryResult, @NonNull View queryResultExcluding, @NonNull MaterialButton targetingButton) {
    this.rootView = rootView;
    this.channelDescription = channelDescription;
    this.channelDescriptionWrapper = channelDescriptionWrapper;
    this.companyAddress = companyAddress;
    this.companyCard = companyCard;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.groupSummary = groupSummary;
    this.messageText = messageText;
    this.msgTypeList = msgTypeList;
    this.queryResult = queryResult;
    this.queryResultExcluding = queryResultExcluding;
    this.targetingButton = targetingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMessageStepGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach, so the inflated root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMessageStepGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. When attachToParent is true, the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.create_message_step_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMessageStepGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and each one sets id first. The first null result breaks out
    // with id naming the missing view, which skips every later lookup and the constructor.
    missingId: {
      id = R.id.channelDescription;
      ExpandableTextView channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelDescriptionWrapper;
      LinearLayout channelDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (channelDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.companyCard;
      MaterialCardView companyCard = ViewBindings.findChildViewById(rootView, id);
      if (companyCard == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.groupSummary;
      // Found as a plain View, because only the nested binding built from it is kept.
      View groupSummary = ViewBindings.findChildViewById(rootView, id);
      if (groupSummary == null) {
        break missingId;
      }
      // This runs before messageText and the later ids are looked up, so the nested binding is
      // already built even if a later lookup fails.
      GroupSummaryBinding binding_groupSummary = GroupSummaryBinding.bind(groupSummary);

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.msgTypeList;
      RecyclerView msgTypeList = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeList == null) {
        break missingId;
      }

      id = R.id.queryResult;
      TextView queryResult = ViewBindings.findChildViewById(rootView, id);
      if (queryResult == null) {
        break missingId;
      }

      id = R.id.queryResultExcluding;
      View queryResultExcluding = ViewBindings.findChildViewById(rootView, id);
      if (queryResultExcluding == null) {
        break missingId;
      }

      id = R.id.targetingButton;
      MaterialButton targetingButton = ViewBindings.findChildViewById(rootView, id);
      if (targetingButton == null) {
        break missingId;
      }
      // binding_groupSummary goes into the groupSummary slot. The cast throws ClassCastException
      // unless the root view is a LinearLayout.
      return new CreateMessageStepGroupBinding((LinearLayout) rootView, channelDescription, channelDescriptionWrapper, companyAddress, companyCard, companyLogo, companyName, binding_groupSummary, messageText, msgTypeList, queryResult, queryResultExcluding, targetingButton);
    }
    // For example, if only targetingButton is absent, id still holds R.id.targetingButton, and the
    // message ends with that id's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
