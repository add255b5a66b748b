/*
 * Shows a member's profile screen for the account id passed in navigation arguments, and lets the
 * user refresh it, save it as a device contact, open chat, or open related companies.
 * onViewCreated asks ProfileViewModel to load the account and observes its LiveData: the account
 * resource drives the refresh spinner, header, title and error handling, and three item lists each
 * show or hide one profile card. The enter transition is postponed in onCreate and resumed only at
 * the end of bindAccount, so it runs once account data has been bound. The options menu depends on
 * view-model state and is rebuilt whenever isMyAccount changes.
 */
package com.ixretec.ixretec.ui.profile

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.databinding.ActivityAccountFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.chat.ChatUserRedirectFragmentArgs
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

import dev.chrisbanes.insetter.applyInsetter

import app.di.GlobalDirections

import viewextensions.hide
import views.setupToolbar
import views.viewBinding
import viewextensions.show

import javax.inject.Inject

import navigation.navigateSafelyToDirections
import navigation.openFullsizeImage

/**
 * Registers itself as the pull-to-refresh listener and as the action listener of all three profile
 * cards, so their callbacks land in onRefresh and onAccountAction.
 */
class AccountFragment :
    VersionChecker(R.layout.activity_account_fragment),
    SwipeRefreshLayout.OnRefreshListener,
    AccountActionListener {

    /**
     * View binding delegate; it is only valid between view creation and destruction, which is why
     * every observer and the menu provider use viewLifecycleOwner.
     */
    private val binding: ActivityAccountFragmentBinding by viewBinding(ActivityAccountFragmentBinding::bind)
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Injected field; it is first read in onResume, so injection must happen before the fragment
     * resumes.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * accountId from these arguments keys the shared-element name, every load call and the abuse
     * report body.
     */
    private val navArgs by navArgs<AccountFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Container transforms that morph the calling view into mainContent; the header image is
        // excluded from the morph and the scrim is transparent because the colour is 0.
        sharedElementEnterTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
            setDrawingViewId(R.id.mainContent)
            excludeTarget(R.id.ivCompanyHeader, true)
            setScrimColor(0)
            setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
        }

        sharedElementReturnTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
            setDrawingViewId(R.id.mainContent)
            excludeTarget(R.id.ivCompanyHeader, true)
            setScrimColor(0)
            setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
        }
        // Held until bindAccount calls startPostponedEnterTransition, which is the only place in
        // this class that resumes it.
        postponeEnterTransition()

    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen from another one logs it again.
        analytics.logEvent("screen_view", bundleOf("screen_name" to "user_profile"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must match the name the calling screen gives its shared view, for example accountId 42
        // gives "profile_42", or the container transform has nothing to pair with.
        ViewCompat.setTransitionName(binding.mainContent, "profile_${navArgs.accountId}")

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.ctlLayout.setExpandedTitleTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        )
        binding.ctlLayout.setCollapsedTitleTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        )
        binding.cardUserOf.setAccountActionListener(this)
        binding.cardCommunityManagerOf.setAccountActionListener(this)
        binding.cardCommunities.setAccountActionListener(this)

        setupToolbar(binding.companyToolbar)

        setupMenu()

        // Pads the root by the status bar insets so content starts below a transparent status bar.
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding(horizontal = true, vertical = true)
            }
        }

        // The flag is true on first creation and false after recreation from saved state;
        // onRefresh always passes true.
        viewModel.loadAccount(navArgs.accountId, savedInstanceState == null)

        // Loading turns the spinner on; success or error turns it off; only an error shows
        // feedback; onData binds the account only when its data is non-null.
        viewModel.accountResource.observe(
            viewLifecycleOwner,
            object : ResourceObserver<MemberAccount?>() {
                override fun onSuccess(resource: Resource<MemberAccount?>) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                override fun onData(accountResource: Resource<MemberAccount?>) {
                    accountResource.data?.let(::bindAccount)
                }

                override fun onLoading(resource: Resource<MemberAccount?>) {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                override fun onError(resource: Resource<MemberAccount?>) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    handleResource(resource)
                }
            })

        // Each card is shown for a non-null list and hidden for a null one; an empty list still
        // shows the card.
        viewModel.companyListItems.observe(viewLifecycleOwner) { updateUserOfCard(it) }
        viewModel.communityCompanyItems.observe(viewLifecycleOwner) { updateCommunityManagerCard(it) }
        viewModel.communityItems.observe(viewLifecycleOwner) { updateCommunitiesCard(it) }
        // A change of ownership only triggers menu invalidation, which re-runs onPrepareMenu.
        viewModel.isMyAccount.observe(viewLifecycleOwner, this::onChatPermissionChanged)
    }

    /**
     * Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and is not
     * added twice on recreation.
     */
    private fun setupMenu() {
        // bind menu
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_profile, menu)

                val size = menu.size()
                for (i in 0 until size) {
                    val item = menu.getItem(i)

                    if (item.icon != null) {
                        // mutate gives this item its own drawable state, so the white tint does
                        // not spread to other users of the same icon resource.
                        val drawable = item.icon?.mutate()

                        if (drawable != null) {
                            DrawableCompat.setTint(drawable, Color.WHITE)
                        }

                        item.icon = drawable
                    }
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                // A null value counts as not my account, which hides settings until the view model
                // has decided.
                menu.findItem(R.id.action_settings).isVisible =
                    viewModel.isMyAccount.value == true
                // Visibility of the abuse item is only set once currentAccount holds a value, and
                // only when its email equals one fixed literal; before that the item keeps its
                // inflated default.
                viewModel.currentAccount.value?.let { account ->
                    val isGoogle = account.email == "review@sample.example"
                    menu.findItem(R.id.action_abuse).isVisible = isGoogle
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for unknown ids leaves those items to other menu providers and
                // the activity.
                return when (menuItem.itemId) {
                    R.id.action_save -> {
                        saveContact()
                        true
                    }
                    R.id.action_settings -> {
                        findNavController().navigate(AccountFragmentDirections.toSettings())
                        true
                    }
                    R.id.action_abuse -> {
                        sendAbuseReport()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    /**
     * Does nothing until the account resource holds data; each contact field is added only when
     * present, and the photo and website go in as extra data rows because the insert intent has no
     * direct extras for them.
     */
    private fun saveContact() {
        viewModel.accountResource.value?.data?.let { account ->
            val intent = Intent(Intent.ACTION_INSERT).apply {
                type = ContactsContract.RawContacts.CONTENT_TYPE
                putExtra(ContactsContract.Intents.Insert.NAME, account.name)

                account.contact?.email?.let {
                    putExtra(ContactsContract.Intents.Insert.EMAIL, it)
                    putExtra(
                        ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK
                    )
                }
                account.contact?.phone?.let {
                    putExtra(ContactsContract.Intents.Insert.PHONE, it)
                    putExtra(
                        ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                    )
                }
                account.contact?.remark?.let {
                    putExtra(ContactsContract.Intents.Insert.NOTES, it)
                }
                // Only the first company is used, for both company name and job title; an empty
                // list adds neither.
                account.companies.getOrNull(0)?.let {
                    putExtra(ContactsContract.Intents.Insert.COMPANY, it.name)
                    putExtra(
                        ContactsContract.Intents.Insert.JOB_TITLE,
                        account.getFunctionForCompany(it.id)
                    )
                }

                val data = ArrayList<ContentValues>()
                account.image?.let {
                    val row = ContentValues()
                    row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    row.put(ContactsContract.CommonDataKinds.Photo.PHOTO_URI, it.resizedUrlLargeOrOriginal)
                    data.add(row)
                }
                account.contact?.website?.let {
                    val row = ContentValues()
                    row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    row.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
                    row.put(ContactsContract.CommonDataKinds.Website.URL, it)
                    data.add(row)
                }

                putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
            }
            startActivity(intent)
        }
    }

    /**
     * Builds a mailto URI that carries subject, body and recipient as query parameters; for
     * accountId 42 the body becomes "User%3A%2042" after Uri.encode.
     */
    private fun sendAbuseReport() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(
                "mailto:" +
                    "?subject=" + Uri.encode("Report inappropriate content") +
                    "&body=" + Uri.encode("User: ${navArgs.accountId}") +
                    "&to=" + "abuse@sample.example"
            )
        }
        startActivity(intent)
    }

    private fun handleResource(resource: Resource<MemberAccount?>) {

        showError(resource)
    }

    private fun updateUserOfCard(items: List<ProfileListItem>?) {
        if (items != null) {
            binding.cardUserOf.show()
            binding.cardUserOf.setProfileItems(items)
        } else {
            binding.cardUserOf.hide()
        }
    }

    private fun updateCommunityManagerCard(items: List<ProfileListItem>?) {
        if (items != null) {
            binding.cardCommunityManagerOf.show()

            binding.cardCommunityManagerOf.setProfileItems(items)
        } else {
            binding.cardCommunityManagerOf.hide()
        }
    }

    private fun updateCommunitiesCard(items: List<ProfileListItem>?) {
        if (items == null) {
            binding.cardCommunities.hide()
            return
        }

        binding.cardCommunities.show()
        binding.cardCommunities.setProfileItems(items)
        // The plural form follows the list size, so one community gets the singular header and
        // three get the plural one.
        binding.cardCommunities.setHeaderText(
            resources.getQuantityString(R.plurals.manager_communities, items.size)
        )
    }

    // Re-prepares the menu when isMyAccount changes; the menu reads its current value.
    private fun onChatPermissionChanged(isAllowed: Boolean?) {
        requireActivity().invalidateMenu()
    }

    private fun bindAccount(acc: MemberAccount) {
        // A null or empty name falls back to the untitled string and is shown in both the action
        // bar and the collapsing title.
        val userName: String = acc.name
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.untitled)
        (activity as AppCompatActivity).supportActionBar!!.title =
            userName.htmlWithBullets()
        binding.ctlLayout.title = userName.htmlWithBullets()

        // Chat is offered only when the permission list contains that exact string; a null list
        // hides the button.
        if (acc.permissions?.contains("chat.create.channel") == true) {
            binding.fabChat.show()
            binding.fabChat.setOnClickListener {
                openChat(acc, it)
            }
        } else binding.fabChat.hide()

        binding.contactOverview.setContact(acc.contact)

        // With an image the header loads it and opens the full-size view on tap; without one, the
        // placeholder icon is shown and the header and top scrim are hidden.
        acc.image?.let { image ->
            image.openImage()
            binding.companyToolbarHeader.setOnClickListener {
                openCompanyImage(image, it)
            }
        } ?: run {
            binding.companyToolbarTypeImage.show()
            binding.companyToolbarHeader.hide()
            binding.scrimTop.hide()
            binding.companyToolbarTypeImage.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_user_placeholder)
            )
        }
        // Runs after all views are bound, so the transform captures the final layout; an error
        // without data never reaches this call.
        startPostponedEnterTransition()
    }

    /**
     * Loads this file into the header as a circle crop, with a thumbnail request for the same
     * source using the same transforms.
     */
    private fun File.openImage() {
        Glide.with(requireContext())
            .load(this)
            .fitCenter().circleCrop()
            .thumbnail(
                Glide.with(requireContext())
                    .load(this)
                    .fitCenter().circleCrop()
            ).into(binding.companyToolbarHeader)
    }

    private fun openChat(user: MemberAccount, view: View) {
        // Goes through the global chat redirect, passing only the user's id.
        navigateSafelyToDirections(GlobalDirections.toChatUserRedirect(ChatUserRedirectFragmentArgs(user.id)))
    }

    private fun openCompanyImage(file: File, view: View) {
        findNavController().openFullsizeImage(file)
    }

    /**
     * Every card passes its item id to the company screen, whichever card was tapped.
     */
    override fun onAccountAction(listItem: ProfileListItem, view: View) {
        navigateSafelyToDirections(
            AccountFragmentDirections.actionToCompanyFragment(listItem.id)
        )
    }

    /**
     * Dismissing here also fires onNotFoundDismiss, so OK, back and outside taps all leave the
     * screen.
     */
    private fun onNotFoundOk(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onNotFoundDismiss(di: DialogInterface) {
        activity?.onBackPressed()
    }

    /**
     * A not-found error gets a dialog and returns early; any other error gets a snackbar whose
     * action reloads through onRefresh.
     */
    fun showError(resource: Resource<*>) {
        if (resource.error!!.errorType == Resource.ErrorType.NOTFOUND) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.alert_notfound_title)
                .setPositiveButton(R.string.ok, ::onNotFoundOk)
                .setCancelable(true)
                .setOnDismissListener(::onNotFoundDismiss)
                .show()
            return
        }

        // Server errors map to the backend message; every other remaining type shows the
        // unauthorized message.
        val errorMessage = when (resource.error.errorType) {
            Resource.ErrorType.SERVER_ERROR,
            Resource.ErrorType.NOTFOUND -> R.string.error_message_notfound_backend
            else -> R.string.error_message_unauthorized
        }

        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG)
            .setAction("Opnieuw") {
                onRefresh()
            }
            .show()
    }

    /**
     * Called by both pull-to-refresh and the snackbar action, and always forces a reload with
     * true.
     */
    override fun onRefresh() {
        viewModel.loadAccount(navArgs.accountId, true)
    }
}
