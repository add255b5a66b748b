/*
 * Declares the fragment-scoped injector as a set of abstract inject overloads, each for one
 * fragment or dialog type, whose bodies the implementing subclass supplies. Concrete bridge
 * methods satisfy the per-feature injector interfaces: each passes its argument unchanged to the
 * inject overload for its exact type, so every member write happens in the subclass.
 * getHiltInternalFactoryFactory forwards to an abstract method in the same way, which gives the
 * Hilt runtime what it needs for fragments' default view-model factories.
 */
package di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level Hilt component, as Hilt generates it; AppComponentFactory builds the implementation.
 * It implements each fragment's injector interface, which the fragments' Hilt base classes call, and
 * hands each call on to the implementation's inject method for that fragment type.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        com.ixretec.ixretec.ui.quadero.QuadeRoInjector,
        com.ixretec.ixretec.ui.quadero.ViewIssueInjector,
        com.ixretec.ixretec.ui.quadero.write.IssueWriteFragmentInjector,
        com.ixretec.ixretec.ui.homescreen.HomescreenInjector,
        com.ixretec.ixretec.ui.services.CustomServiceFragmentInjector,
        com.ixretec.ixretec.ui.services.ServicesListFragmentInjector,
        com.ixretec.ixretec.ui.message_write.NewMessageWriteFragmentComponent,
        com.ixretec.ixretec.ui.message_write.compose.MessageFormFragmentComponent,
        com.ixretec.ixretec.ui.booking.BookingHomeInjector,
        com.ixretec.ixretec.ui.booking.BookableInjector,
        com.ixretec.ixretec.ui.booking.BookingSortByInjector,
        com.ixretec.ixretec.ui.booking.AllMyBookingsInjector,
        com.ixretec.ixretec.ui.booking.SingleBookingInjector,
        com.ixretec.ixretec.ui.issues.WarningsFragmentEntryPoint,
        com.ixretec.ixretec.ui.alarm.AlarmHomeFragmentInjector,
        com.ixretec.ixretec.ui.alarm.AlarmParticipantsBottomSheetInjector,
        com.ixretec.ixretec.ui.alarm.AlarmChatFragmentInjector,
        com.ixretec.ixretec.ui.alarm.AlarmListFragmentInjector,
        com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsInjector,
        com.ixretec.ixretec.ui.discover.DiscoverFragmentInjector,
        com.ixretec.ixretec.ui.mfa.RecoveryCodeFragmentInjector,
        com.ixretec.ixretec.ui.mfa.EnrollTOTPFragmentInjector,
        com.ixretec.ixretec.ui.mfa.EnrollmentSuccessFragmentInjector,
        com.ixretec.ixretec.ui.mfa.VerifyPromptFragmentInjector,
        com.ixretec.ixretec.ui.files.FilesFragmentInjector,
        com.ixretec.ixretec.ui.files.SubDirectoryFragmentInjector,
        com.ixretec.ixretec.ui.files.FileViewerFragmentInjector,
        com.ixretec.ixretec.ui.chat.ChannelCreationFragmentEntryPoint,
        com.ixretec.ixretec.ui.chat.MessageListInjector,
        com.ixretec.ixretec.ui.chat.AddChatGroupMemberFragmentEntryPoint,
        com.ixretec.ixretec.ui.chat.NamingGroupChatFragmentEntryPoint,
        com.ixretec.ixretec.ui.chat.ChannelListInjector,
        com.ixretec.ixretec.ui.chat.GroupChatMembersFragmentEntryPoint,
        com.ixretec.ixretec.ui.chat.ChatUserRedirectFragmentEntryPoint,
        com.ixretec.ixretec.ui.chat.ChannelInfoFragmentEntryPoint,
        com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheetInjector,
        com.ixretec.ixretec.ui.chat.EditNameGroupChatFragmentEntryPoint,
        com.ixretec.ixretec.ui.events.EventListFragmentInjector,
        com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionInjector,
        com.ixretec.ixretec.ui.discounts.DiscountFragmentInjector,
        com.ixretec.ixretec.ui.discounts.SubmitDiscountInjector,
        com.ixretec.ixretec.ui.discounts.SortByBottomSheetInjector,
        com.ixretec.ixretec.ui.discounts.DiscountsInjector,
        com.ixretec.ixretec.ui.discounts.DiscountDescriptionInjector,
        com.ixretec.ixretec.ui.settings.UserProfileCompanySettingsFragmentInjector,
        com.ixretec.ixretec.ui.settings.UserProfileEditFragmentInjector,
        com.ixretec.ixretec.ui.turnover.TurnoverUpNextInjector,
        com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverInjector,
        com.ixretec.ixretec.ui.turnover.reporting.TurnoverConfirmInjector,
        com.ixretec.ixretec.ui.turnover.report.RevisionsSheetInjector,
        com.ixretec.ixretec.ui.turnover.report.TurnoverReportSheetInjector,
        injection.CompanyListInjector,
        com.ixretec.ixretec.ui.login.NewLoginFragmentEntryPoint,
        com.ixretec.ixretec.ui.messages.ReplyActionsComponent,
        com.ixretec.ixretec.ui.messages.MessageFragmentComponent,
        com.ixretec.ixretec.ui.messages.JournalFragmentComponent,
        com.ixretec.ixretec.ui.messages.NestedReplyComponent,
        com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsFragmentInjector,
        com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationFragmentInjector,
        com.ixretec.ixretec.ui.footfall.FootfallFragmentInjector,
        com.ixretec.ixretec.ui.storeban.ViewStorebanFragmentInjector,
        com.ixretec.ixretec.ui.storeban.StorebanListFragmentInjector,
        com.ixretec.ixretec.ui.storeban.StorebanTermsFragmentInjector,
        com.ixretec.ixretec.ui.help.AboutFragmentInjector,
        com.ixretec.ixretec.ui.forms.RequestFormsHomeInjector,
        com.ixretec.ixretec.ui.forms.AllManageSubmissionsInjector,
        com.ixretec.ixretec.ui.forms.AllMySubmissionsInjector,
        com.ixretec.ixretec.ui.forms.ViewRequestSubmissionInjector,
        com.ixretec.ixretec.ui.memberlist.MemberListFragmentEntryPoint,
        com.ixretec.ixretec.saltoks.ui.login.SaltoLoginFragmentInjector,
        com.ixretec.ixretec.saltoks.ui.login.ReactiveDeviceBottomSheetInjector,
        com.ixretec.ixretec.ui.forms.dialog.RequestSubmissionApprovalStatusBottomSheetInjector,
        com.ixretec.ixretec.ui.forms.dialog.RequestFormsServiceDescriptionBottomSheetInjector,
        com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialogInjector,
        com.ixretec.ixretec.ui.forms.create.CreateSubmissionFragmentInjector,
        com.ixretec.ixretec.ui.turnover.reporting.ReportingSheetInjector,
        com.ixretec.ixretec.ui.turnover.reporting.ReportingDialogInjector,
        com.ixretec.ixretec.ui.group.GroupStatusBottomSheetInjector,
        com.ixretec.ixretec.ui.group.GroupFragmentInjector,
        com.ixretec.ixretec.ui.group.GroupBottomSheetBaseInjector,
        com.ixretec.ixretec.ui.group.GroupApprovalBottomSheetInjector,
        com.ixretec.ixretec.ui.quadero.write.ReportWriteInjector,
        com.ixretec.ixretec.ui.quadero.write.IssueWriteQueryInjector,
        com.ixretec.ixretec.ui.quadero.write.IssueEditorInjector,
        com.ixretec.ixretec.ui.quadero.QuadeRoBaseInjector,
        com.ixretec.ixretec.ui.memberlist.MemberViewEntryPoint,
        com.ixretec.ixretec.ui.memberlist.MemberSettingsEntryPoint,
        com.ixretec.ixretec.ui.memberlist.MemberDetailEntryPoint,
        com.ixretec.ixretec.ui.memberlist.MemberActionEntryPoint,
        com.ixretec.ixretec.ui.footfall.FootfallBottomSheetInjector,
        app.quadero.ReplyDialogInjector {
    // Supplied by the implementing subclass. getHiltInternalFactoryFactory returns it, so the Hilt
    // runtime can build the default view-model factory for fragments created under this component.
    public abstract DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory();

    // Adds nothing beyond internalFactoryFactory. To change what fragments' view models receive,
    // change the subclass's implementation of that abstract method.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return internalFactoryFactory();
    }

    // Overloads are resolved at compile time from the argument's declared type. Because no
    // overload accepts a plain Fragment, a caller holding an IssueAddFileDialog typed only as
    // Fragment would not compile against any of these methods.
    public abstract void inject(app.quadero.IssueAddFileDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.form.BookingDetailsStepFragment fragment);

    // Reached from injectVerifyPromptFragment, whose parameter is exactly VerifyPromptFragment.
    public abstract void inject(com.ixretec.ixretec.ui.mfa.VerifyPromptFragment fragment);

    // Target of injectViewIssue. The bridge's parameter is already ViewIssueFragment, so this
    // overload is chosen without a cast.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.ViewIssueFragment fragment);

    public abstract void inject(com.ixretec.ixretec.saltoks.ui.home.SaltoHomeFragment fragment);

    // The compose-package MessageFormFragment, reached from injectMessageFormFragment.
    public abstract void inject(com.ixretec.ixretec.ui.message_write.compose.MessageFormFragment fragment);

    // Reached from injectNewLoginFragment.
    public abstract void inject(com.ixretec.ixretec.ui.login.NewLoginFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.group.GroupFragment fragment);

    // Reached from injectDiscountDescriptionFragment; it is a separate overload from
    // DiscountFragment and DiscountsFragment despite the similar names.
    public abstract void inject(com.ixretec.ixretec.ui.discounts.DiscountDescriptionFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.messages.MessageFragment fragment);

    // DiscountsFragment's overload, reached from injectDiscountsFragment.
    public abstract void inject(com.ixretec.ixretec.ui.discounts.DiscountsFragment fragment);

    // Reached from injectIssueWriteFragment in the quadero.write package.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.write.IssueWriteFragment fragment);

    // CompanyMembersFragment is reached through injectMemberView, whose name does not follow the
    // class name. When tracing its injection, search by type rather than by method name.
    public abstract void inject(com.ixretec.ixretec.ui.memberlist.CompanyMembersFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.notifications.NotificationsFragment fragment);

    public abstract void inject(forms.GeneralFormFragment fragment);

    public abstract void inject(app.quadero.WorkflowTransitionDialog fragment);

    // Reached from injectGroupChatMembersFragment.
    public abstract void inject(com.ixretec.ixretec.ui.chat.GroupChatMembersFragment fragment);

    // The dialog in ui.dialogs, reached from injectCompanyListDialogFragment.
    public abstract void inject(com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment fragment);

    // Reached from injectQuadeRo, whose name drops the Fragment suffix.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.QuadeRoFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.dialog.BookingServiceDescriptionBottomSheet fragment);

    public abstract void inject(formsteps.FormEndFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.files.SubDirectoryFragment fragment);

    // Reached from injectHomescreen.
    public abstract void inject(com.ixretec.ixretec.ui.homescreen.HomescreenFragment fragment);

    // FootfallFragment's own overload. FootfallReportBottomSheetDialog has a separate one, reached
    // from injectFootfallBottomSheet.
    public abstract void inject(com.ixretec.ixretec.ui.footfall.FootfallFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.mfa.EnrollmentSuccessFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepFragment fragment);

    // IssueListFragment is reached through injectBaseFragment, a name that does not match the
    // class.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.IssueListFragment fragment);

    // Reached from injectChannelListFragment.
    public abstract void inject(com.ixretec.ixretec.ui.chat.ChannelListFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.group.MembersPagingFragment fragment);

    public abstract void inject(targeting.TargetingDialog fragment);

    // Reached from injectAddChatGroupMemberFragment.
    public abstract void inject(com.ixretec.ixretec.ui.chat.AddChatGroupMemberFragment fragment);

    // Reached from injectMessageListFragment in the chat package, not from anything in the
    // messages package.
    public abstract void inject(com.ixretec.ixretec.ui.chat.MessageListFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.you.YouFragment fragment);

    public abstract void inject(com.ixretec.ixretec.saltoks.ui.lock.SaltoLockFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.form.BookingSummaryStepFragment fragment);

    public abstract void inject(formsteps.FormStartFragment fragment);

    public abstract void inject(issuereports.IssueReportFilterFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.BookableFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.turnover.TurnoverHomeFragment fragment);

    // Reached through injectDialog. injectDialog is overloaded for CategoryStepFragment too, and
    // the argument's type picks between the two.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.chat.ChatUserRedirectFragment fragment);

    // Reached from injectChannelInfoFragment.
    public abstract void inject(com.ixretec.ixretec.ui.chat.ChannelInfoFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.survey.SurveyResultsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.targeting.TargetingGroupsFragment fragment);

    public abstract void inject(app.event.form.IssueFormFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.login.confirmation.ConfirmationFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.group.AdminsPagingFragment fragment);

    // Reached from injectMemberListFragment.
    public abstract void inject(com.ixretec.ixretec.ui.memberlist.MemberListFragment fragment);

    public abstract void inject(app.event.form.SurveyStepFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.discounts.SubmitDiscountFragment fragment);

    // AllMembersFragment is reached through injectMemberAction, which does not follow the class
    // name.
    public abstract void inject(com.ixretec.ixretec.ui.memberlist.AllMembersFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragment fragment);

    // Reached from injectNamingGroupChatFragment.
    public abstract void inject(com.ixretec.ixretec.ui.chat.NamingGroupChatFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.discounts.DiscountFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.targeting.TargetingCompaniesFragment fragment);

    public abstract void inject(app.quadero.EditAssigneesDialog fragment);

    // The quadero.filter FilterDialogFragment. A class with the same simple name in
    // storeban.filter has its own overload, so both are written fully qualified and told apart
    // only by package.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.filter.FilterDialogFragment fragment);

    public abstract void inject(app.event.form.DynamicSupplyFormFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.turnover.AuthorizedUsersBottomSheetDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.SingleBookingFragment fragment);

    // CategoryStepFragment, reached through the injectDialog overload that takes it.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.write.CategoryStepFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.switchenvironment.SwitchEnvironmentBottomSheetDialogFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.survey.SurveyAnswerFormFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.messages.JournalFragment fragment);

    // The storeban.filter counterpart of the quadero FilterDialogFragment overload. Importing the
    // wrong package at a call site would select the other overload or fail to compile.
    public abstract void inject(com.ixretec.ixretec.ui.storeban.filter.FilterDialogFragment fragment);

    // SearchResultsFragment is reached through injectMemberDetail.
    public abstract void inject(com.ixretec.ixretec.ui.memberlist.SearchResultsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.AllMyBookingsFragment fragment);

    // Reached from injectNewMessageWriteFragment.
    public abstract void inject(com.ixretec.ixretec.ui.message_write.NewMessageWriteFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationFragment fragment);

    // ProfileMemberList is reached through injectMemberSettings.
    public abstract void inject(com.ixretec.ixretec.ui.memberlist.ProfileMemberList fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.BookingHomeFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.dialog.FilterCategorySelectBottomSheet fragment);

    // Reached from injectWarningsFragment.
    public abstract void inject(com.ixretec.ixretec.ui.issues.WarningsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet fragment);

    public abstract void inject(com.ixretec.ixretec.ui.help.AboutFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.turnover.reporting.TurnoverWriteStepQuestionsFragment fragment);

    // The booking sort sheet, reached from injectBookingSortBy. It is a separate overload from the
    // discounts package's SortByBottomSheet.
    public abstract void inject(com.ixretec.ixretec.ui.booking.BookingSortByBottomSheet fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialog fragment);

    public abstract void inject(app.event.form.EventEditFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.mfa.RecoveryCodeFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.form.CreateBookingFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.group.GuestsPagingFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.form.SelectSlotsDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.turnover.TurnoverHistoryFragment fragment);

    // Reached through injectFootfallBottomSheet.
    public abstract void inject(com.ixretec.ixretec.ui.footfall.FootfallReportBottomSheetDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.dialog.RequestSubmissionApprovalStatusBottomSheet fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.AllManageSubmissionsFragment fragment);

    public abstract void inject(formsteps.FormStepFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.profile.AccountFragment fragment);

    // The event-registration sheet in messages.event_registration, reached from
    // injectEventRegistrationBottomSheet.
    public abstract void inject(com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet fragment);

    // The discounts package's SortByBottomSheet, reached from injectSortByBottomSheet.
    public abstract void inject(com.ixretec.ixretec.ui.discounts.SortByBottomSheet fragment);

    public abstract void inject(com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingStatusDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.chat.EditNameGroupChatFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.mfa.EnrollTOTPFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.turnover.BioAuthorizeFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.chat.ChannelCreationFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.prelaunch.WrongBrandFragment fragment);

    // Reached from injectAlarmRecipients in the alarm.recipients package.
    public abstract void inject(com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.RequestFormsHomeFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.targeting.TargetingDropdownDialogFragment fragment);

    // IssueDetailsFragment, reached through one of the two injectFragment overloads.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.write.IssueDetailsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.notifications.NotificationSettingsFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.create.CreateSubmissionFragment fragment);

    // ContactStepFragment, reached through the other injectFragment overload.
    public abstract void inject(com.ixretec.ixretec.ui.quadero.write.ContactStepFragment fragment);

    // ReplyActionsBottomSheetDialog is reached through injectReplyActions.
    public abstract void inject(com.ixretec.ixretec.ui.messages.ReplyActionsBottomSheetDialog fragment);

    public abstract void inject(com.ixretec.ixretec.ui.profile.CompanyFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.dialog.RequestFormsServiceDescriptionBottomSheet fragment);

    // Reached from injectNestedReply.
    public abstract void inject(com.ixretec.ixretec.ui.messages.NestedReplyFragment fragment);

    public abstract void inject(com.ixretec.ixretec.ui.forms.AllMySubmissionsFragment fragment);

    // Each bridge below implements one injector-interface method by passing its own parameter to
    // inject. The parameter already has the exact fragment type, so Java picks the matching
    // overload. Widening a bridge's parameter to a supertype would either stop it compiling or
    // select a different overload.
    @Override
    public void injectQuadeRo(com.ixretec.ixretec.ui.quadero.QuadeRoFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectViewIssue(com.ixretec.ixretec.ui.quadero.ViewIssueFragment fragment) {
        inject(fragment);
    }

    // Lands on the quadero.write IssueWriteFragment overload.
    @Override
    public void injectIssueWriteFragment(com.ixretec.ixretec.ui.quadero.write.IssueWriteFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectHomescreen(com.ixretec.ixretec.ui.homescreen.HomescreenFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectNewMessageWriteFragment(com.ixretec.ixretec.ui.message_write.NewMessageWriteFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectMessageFormFragment(com.ixretec.ixretec.ui.message_write.compose.MessageFormFragment fragment) {
        inject(fragment);
    }

    // Lands on BookingHomeFragment's overload. The booking bridges that follow likewise each map
    // to one booking type.
    @Override
    public void injectBookingHome(com.ixretec.ixretec.ui.booking.BookingHomeFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectBookable(com.ixretec.ixretec.ui.booking.BookableFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectBookingSortBy(com.ixretec.ixretec.ui.booking.BookingSortByBottomSheet fragment) {
        inject(fragment);
    }

    @Override
    public void injectAllMyBookings(com.ixretec.ixretec.ui.booking.AllMyBookingsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectSingleBooking(com.ixretec.ixretec.ui.booking.SingleBookingFragment fragment) {
        inject(fragment);
    }

    // Lands on the ui.issues WarningsFragment overload.
    @Override
    public void injectWarningsFragment(com.ixretec.ixretec.ui.issues.WarningsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectAlarmRecipients(com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectRecoveryCodeFragment(com.ixretec.ixretec.ui.mfa.RecoveryCodeFragment fragment) {
        inject(fragment);
    }

    // Lands on the mfa EnrollTOTPFragment overload. The mfa bridges around it likewise each map to
    // their own type.
    @Override
    public void injectEnrollTOTPFragment(com.ixretec.ixretec.ui.mfa.EnrollTOTPFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectEnrollmentSuccessFragment(com.ixretec.ixretec.ui.mfa.EnrollmentSuccessFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectVerifyPromptFragment(com.ixretec.ixretec.ui.mfa.VerifyPromptFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectChannelCreationFragment(com.ixretec.ixretec.ui.chat.ChannelCreationFragment fragment) {
        inject(fragment);
    }

    // Lands on the messages.event_registration bottom sheet overload, not on
    // EventRegistrationFragment, which has its own bridge further down.
    @Override
    public void injectEventRegistrationBottomSheet(com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet fragment) {
        inject(fragment);
    }
    // The chat bridges from here on map one-to-one onto the chat-package overloads of the same
    // class names.
    @Override
    public void injectMessageListFragment(com.ixretec.ixretec.ui.chat.MessageListFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectAddChatGroupMemberFragment(com.ixretec.ixretec.ui.chat.AddChatGroupMemberFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectNamingGroupChatFragment(com.ixretec.ixretec.ui.chat.NamingGroupChatFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectChannelListFragment(com.ixretec.ixretec.ui.chat.ChannelListFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectGroupChatMembersFragment(com.ixretec.ixretec.ui.chat.GroupChatMembersFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectChatUserRedirectFragment(com.ixretec.ixretec.ui.chat.ChatUserRedirectFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectChannelInfoFragment(com.ixretec.ixretec.ui.chat.ChannelInfoFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectEditNameGroupChatFragment(com.ixretec.ixretec.ui.chat.EditNameGroupChatFragment fragment) {
        inject(fragment);
    }

    // The discounts bridges from here on each pick their overload by exact type, which matters
    // because several discounts classes share name prefixes.
    @Override
    public void injectViewDiscountSubmissionFragment(com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectDiscountFragment(com.ixretec.ixretec.ui.discounts.DiscountFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectSubmitDiscountFragment(com.ixretec.ixretec.ui.discounts.SubmitDiscountFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectSortByBottomSheet(com.ixretec.ixretec.ui.discounts.SortByBottomSheet fragment) {
        inject(fragment);
    }

    @Override
    public void injectDiscountsFragment(com.ixretec.ixretec.ui.discounts.DiscountsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectDiscountDescriptionFragment(com.ixretec.ixretec.ui.discounts.DiscountDescriptionFragment fragment) {
        inject(fragment);
    }

    // Lands on the ui.dialogs CompanyListDialogFragment overload.
    @Override
    public void injectCompanyListDialogFragment(com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectNewLoginFragment(com.ixretec.ixretec.ui.login.NewLoginFragment fragment) {
        inject(fragment);
    }

    // The method name says ReplyActions, but the parameter type, ReplyActionsBottomSheetDialog, is
    // what selects the overload.
    @Override
    public void injectReplyActions(com.ixretec.ixretec.ui.messages.ReplyActionsBottomSheetDialog fragment) {
        inject(fragment);
    }

    @Override
    public void injectMessageFragment(com.ixretec.ixretec.ui.messages.MessageFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectJournalFragment(com.ixretec.ixretec.ui.messages.JournalFragment fragment) {
        inject(fragment);
    }

    // The parameter is NestedReplyFragment, which selects the nested-reply overload.
    @Override
    public void injectNestedReply(com.ixretec.ixretec.ui.messages.NestedReplyFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectMyEventRegistrationsFragment(com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectEventRegistrationFragment(com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectFootfallFragment(com.ixretec.ixretec.ui.footfall.FootfallFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectAboutFragment(com.ixretec.ixretec.ui.help.AboutFragment fragment) {
        inject(fragment);
    }

    // The forms bridges from here on take the full class type even where the method name drops the
    // Fragment suffix.
    @Override
    public void injectRequestFormsHome(com.ixretec.ixretec.ui.forms.RequestFormsHomeFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectAllManageSubmissions(com.ixretec.ixretec.ui.forms.AllManageSubmissionsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectAllMySubmissions(com.ixretec.ixretec.ui.forms.AllMySubmissionsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectViewRequestSubmission(com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectMemberListFragment(com.ixretec.ixretec.ui.memberlist.MemberListFragment fragment) {
        inject(fragment);
    }

    // One of two injectFragment overloads. This one takes ContactStepFragment, and the compiler
    // keeps the two apart by parameter type.
    @Override
    public void injectFragment(com.ixretec.ixretec.ui.quadero.write.ContactStepFragment fragment) {
        inject(fragment);
    }

    // The second injectFragment overload, taking IssueDetailsFragment.
    @Override
    public void injectFragment(com.ixretec.ixretec.ui.quadero.write.IssueDetailsFragment fragment) {
        inject(fragment);
    }

    // An injectDialog overload that takes CategoryStepFragment, a fragment type despite the method
    // name.
    @Override
    public void injectDialog(com.ixretec.ixretec.ui.quadero.write.CategoryStepFragment fragment) {
        inject(fragment);
    }

    // The other injectDialog overload, taking QuickReplyDialog.
    @Override
    public void injectDialog(com.ixretec.ixretec.ui.quadero.actions.QuickReplyDialog fragment) {
        inject(fragment);
    }

    // Routes IssueListFragment through a method named for a base fragment.
    @Override
    public void injectBaseFragment(com.ixretec.ixretec.ui.quadero.IssueListFragment fragment) {
        inject(fragment);
    }

    // The member bridges from here map injectMemberView to CompanyMembersFragment,
    // injectMemberSettings to ProfileMemberList, injectMemberDetail to SearchResultsFragment and
    // injectMemberAction to AllMembersFragment.
    @Override
    public void injectMemberView(com.ixretec.ixretec.ui.memberlist.CompanyMembersFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectMemberSettings(com.ixretec.ixretec.ui.memberlist.ProfileMemberList fragment) {
        inject(fragment);
    }

    @Override
    public void injectMemberDetail(com.ixretec.ixretec.ui.memberlist.SearchResultsFragment fragment) {
        inject(fragment);
    }

    @Override
    public void injectMemberAction(com.ixretec.ixretec.ui.memberlist.AllMembersFragment fragment) {
        inject(fragment);
    }

    // Routes FootfallReportBottomSheetDialog, not FootfallFragment, which has its own bridge.
    @Override
    public void injectFootfallBottomSheet(com.ixretec.ixretec.ui.footfall.FootfallReportBottomSheetDialog fragment) {
        inject(fragment);
    }
}
