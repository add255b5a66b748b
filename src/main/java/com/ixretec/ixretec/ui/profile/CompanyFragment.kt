/*
 * Shows one entity's profile screen: a header with a cover image or type icon, the profile,
 * contact, about and extra-info cards, a map of the address and a list of linked accounts. Data
 * comes from the ProfileViewModel's LiveData (companyResource, fullCompany, companyMemberItems),
 * whose observers call bindCompany and fill the contact list card. The enter transition is held
 * back in onCreate and only started inside bindCompany, so the shared-element animation waits for
 * data. The toolbar menu reads the current fullCompany to decide which actions to show. Opening a
 * web page sets a reload flag on the ViewModel, and onResume uses that flag to refresh the data on
 * return.
 */
package com.ixretec.ixretec.ui.profile

import b6.BaseFragment
import android.content.ContentValues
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
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.databinding.ActivityCompanyFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.resolveColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import navigation.dialPhone
import navigation.navigateSafelyToDirections
import navigation.openFullsizeImage
import navigation.sendEmail
import views.setupToolbar
import viewextensions.hide
import views.viewBinding
import viewextensions.show

/**
 * Toont een volledig entiteit-profiel inclusief afbeeldingen, over en adres.
 */
class CompanyFragment : CompanyFragmentBase(R.layout.activity_company_fragment), SwipeRefreshLayout.OnRefreshListener, AccountActionListener {

    /**
     * De ViewModel van de fragment. Van de klasse [ProfileViewModel].
     */
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * De argumenten die bij navigatie overgedragen worden.
     */
    private val args: CompanyFragmentArgs by navArgs()

    /**
     * De referentie naar de ViewBinding voor deze fragment.
     */
    private val binding: ActivityCompanyFragmentBinding by viewBinding(ActivityCompanyFragmentBinding::bind)

    /**
     * Google Maps fragment
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * De referentie naar de Google Maps die op het profiel geplaatst wordt.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Referentie naar Firebase Analytics.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Lijst van ProfileListItem elementen die getoond moeten worden
     */
    private var profileItems: List<ProfileListItem>? = null

    /**
     * Custom Tabs intent waarmee webpagina's geopend worden.
     */
    lateinit var customTabsIntent: CustomTabsIntent

    /**
     * Helper voor het openen van Custom Tabs.
     */
    lateinit var intentLauncher: saschpe.android.customtabs.CustomTabsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter and return transforms are set up the same way. Each is drawn inside the nav
        // host view, leaves the bottom navigation out of the morph, uses no scrim, and takes
        // colorSurface as the container color on both ends.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.bottom_navigation, true)
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
        }

        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.bottom_navigation, true)
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
        }

        // Holds the enter transition until bindCompany calls startPostponedEnterTransition, so the
        // target layout is filled with company data before the morph runs.
        postponeEnterTransition()

        intentLauncher = saschpe.android.customtabs.CustomTabsHelper()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including on return from a Custom Tab or from
        // another screen.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                Pair<String, String>(
                        FirebaseAnalytics.Param.SCREEN_NAME,
                        "company_profile"
                )
        ))

        // confirmOpenUrl sets reloadRequested before leaving for the browser. Because the
        // ViewModel outlives the view, the flag is still set on return. Clearing it after
        // onRefresh stops later resumes from reloading again.
        if (viewModel.reloadRequested) {
            onRefresh()
            viewModel.reloadRequested = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.companyToolbar)
        // Pads the root on all sides by the status and navigation bar insets so content is not
        // drawn under the system bars.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(horizontal = true, vertical = true)
            }
        }
        // The menu provider is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again for each new view.
        setupMenu()

        binding.collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.quicksand_bold))
        binding.collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.quicksand_bold))
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Uses profile_ plus the entity id (for example profile_42) as the transition name. The
        // originating screen must give its shared view the same name for the container transform
        // to pair the two.
        ViewCompat.setTransitionName(binding.profileContent, "profile_${args.entityId}")

        // mapFragment is kept on the fragment instance, not the view. When the view is rebuilt
        // after back navigation, the existing map child is reused instead of a second one being
        // added under the same tag.
        if (mapFragment == null) {
            val options = GoogleMapOptions()
                    .compassEnabled(true)
                    .mapType(GoogleMap.MAP_TYPE_NORMAL)

            mapFragment = SupportMapFragment.newInstance(options)
            childFragmentManager.beginTransaction()
                    .add(R.id.fullMap, mapFragment!!, "mapFragment")
                    .commit()
            // Runs the add transaction at once instead of on a later frame, so the child map
            // fragment is in place before getMapAsync is called on it.
            childFragmentManager.executePendingTransactions()
        }

        // The map can become ready before or after the company loads. If the company is already
        // there, this callback draws the marker at zoom 16. Otherwise bindCompany draws it later
        // once googleMap is set. Either order ends with the marker shown.
        mapFragment!!.getMapAsync { map ->
            googleMap = map
            map.mapType = GoogleMap.MAP_TYPE_NORMAL

            viewModel.fullCompany.value?.let {
                if (it.address != null && it.address.latitude != null) {
                    val coordinates = LatLng(it.address.latitude!!, it.address.longitude!!)
                    googleMap!!.addMarker(MarkerOptions()
                            .position(coordinates)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_profile_marker)))
                    googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 16f))
                }
            }
        }

        // The second argument is true only on a first creation with no saved state and no cached
        // member list. A view rebuilt after back navigation, or one restored from saved state,
        // passes false. onRefresh always passes true.
        viewModel.loadCompany(args.entityId, savedInstanceState == null && profileItems == null)
        binding.contactListCard.setAccountActionListener(this)

        // The pull-to-refresh spinner follows the load status. It shows only while LOADING and
        // hides on success or error. An ERROR status also raises a snackbar.
        viewModel.companyResource.observe(viewLifecycleOwner) { resource ->
            binding.swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING

            if (resource.status == Resource.Status.ERROR) {
                showError(resource)
            }
        }

        // A null company skips binding but still pushes the cached member list, or an empty one,
        // to the card. It also invalidates the options menu so onPrepareMenu reads the permissions
        // of the new value.
        viewModel.fullCompany.observe(viewLifecycleOwner) { fullCompany ->
            fullCompany?.let {
                bindCompany(fullCompany)
            }

            binding.contactListCard.setProfileItems(profileItems ?: emptyList())
            this@CompanyFragment.requireActivity().invalidateOptionsMenu()
        }

        // Member items can arrive before or after the company. They are cached in profileItems and
        // pushed to the card here only once a company exists. Otherwise the fullCompany observer
        // pushes them when it fires.
        viewModel.companyMemberItems.observe(viewLifecycleOwner) {
            profileItems = it?.data
            val company = viewModel.fullCompany.value
            if (company != null) {
                binding.contactListCard.setProfileItems(profileItems ?: emptyList())
            }

            if (it?.status == Resource.Status.ERROR) {
                showError(it)
            }
        }
        // Built once the view exists because it resolves colorPrimary from the context.
        // confirmOpenUrl needs this lateinit to be set, which holds because the menu actions that
        // reach it live only as long as the view.
        customTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(requireContext().resolveColor(R.attr.colorPrimary))
                        .build())
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                .setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
                .build()
        // Adds the helper's keep-alive extra to the intent so the app process is kept alive while
        // the Custom Tab is in front.
        saschpe.android.customtabs.CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * Methode die getroffen wordt als gebruiker de fragment wil verversen.
     */
    override fun onRefresh() {
        // Called by the swipe gesture, by the snackbar retry action and by onResume after a return
        // from the browser.
        viewModel.loadCompany(args.entityId, true)
    }

    private fun showError(resource: Resource<*>?) {
            // Both the companyResource and companyMemberItems observers route their errors through
            // here.
            showErrorSnackbar(resource)
    }

    /**
     * Toon de fout die teruggekregen is in een Snackbar
     */
    fun showErrorSnackbar(resource: Resource<*>?) {
        // Only SERVER_ERROR maps to the generic error text. Any other error type shows the
        // could-not-connect text. The caller must pass a resource that has a non-null error.
        val errorMessage = when (resource!!.error!!.errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.an_error_occurred
            else -> R.string.could_not_connect_to_server
        }

        // Shown on requireView(), so the view must be attached. The "Opnieuw" action retries
        // through onRefresh, which brings the spinner back through the companyResource observer.
        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Opnieuw") {
                    onRefresh()
                }
                .show()
    }

    /**
     * Maakt een intent om te bellen voor het bedrijf.
     */
    private fun dialPhone(company: FullCompany) {
        // The event is logged before the null check. The dial itself happens only when a phone
        // number is present.
        analytics.logEvent("company_profile_open_phone", null)
        company.contact.phone?.let { findNavController().dialPhone(it) }
    }

    /**
     * Maakt een intent om te emailen nav het bedrijf.
     */
    private fun composeEmail(company: FullCompany) {
        // The event is logged before the null check. The mail screen opens only when an email
        // address is present.
        analytics.logEvent("company_profile_open_email", null)
        company.contact.email?.let { findNavController().sendEmail(it) }
    }

    /**
     * Creates the Options Menu for use in the Toolbar.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            /**
             * Called before the menu is shown; toggles the actions the user is allowed to use.
             * @param menu
             */
            override fun onPrepareMenu(menu: Menu) {
                // Runs before the menu is shown and after each invalidateOptionsMenu from the
                // fullCompany observer. With no company loaded, permissions is null and both
                // actions stay hidden. For example, permissions holding only entity.profile.edit
                // shows edit and hides invite.
                val company = viewModel.fullCompany.value
                val permissions = company?.permissions

                menu.findItem(R.id.profile_menu_edit_action).isVisible =
                        permissions?.contains("entity.profile.edit") == true
                menu.findItem(R.id.profile_menu_invite_action).isVisible =
                        permissions?.contains("entity.users.invite") == true
            }

            /**
             * Called when a menu item is selected.
             * @param menuItem
             *
             * @return true if the item was handled
             *
             * @see MenuProvider.onMenuItemSelected
             */
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Each of the three handled ids returns true even when no company or id is loaded
                // yet, in which case nothing happens. Unknown ids return false so other menu
                // providers can handle them.
                return when (menuItem.itemId) {
                    R.id.profile_menu_invite_action -> {
                        // Open the web page to invite others to this entity
                        viewModel.fullCompany.value?.let {
                            it.id?.let { id ->
                                val url = "https://${getString(R.string.api_domain)}/$id/users/new"
                                confirmOpenUrl(url)
                            }
                        }
                        true
                    }
                    R.id.profile_menu_edit_action -> {
                        // Open the web page to edit this entity
                        viewModel.fullCompany.value?.let {
                            it.id?.let { id ->
                                val url =
                                    "https://${getString(R.string.api_domain)}/$id/edit"
                                confirmOpenUrl(url)
                            }
                        }
                        true
                    }
                    R.id.profile_menu_add_to_contacts -> {
                        // Add this company as a contact
                        viewModel.fullCompany.value?.let { addCompanyToContacts(it) }
                        true
                    }
                    else -> false
                }
            }

            /**
             * Called when the options menu is first created; tints the icons white.
             */
            override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
            ) {
                // Inflates the profile menu, then gives every item that has an icon a white tint.
                menuInflater.inflate(R.menu.menu_profile_overview, menu)

                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    if (menuItem.icon != null) {
                        // mutate gives this item its own drawable state, so the white tint does
                        // not change the same icon where it is used elsewhere in the app.
                        val icon = menuItem.icon?.mutate()
                        icon?.let { DrawableCompat.setTint(it, Color.WHITE) }
                        menuItem.icon = icon
                    }
                }
            }

        }, viewLifecycleOwner)

    }

    /**
     * Vraagt om bevestiging en opent daarna de pagina in een Custom Tab.
     */
    private fun confirmOpenUrl(url: String) {
        // Only the positive button goes on to open the page. Dismissing the dialog leaves the
        // reload flag and the screen unchanged.
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.open_in_browser_explanation))
                .setPositiveButton(R.string.action_open_in_browser) { _, _ ->
                    viewModel.reloadRequested = true
                    // The reload flag is set before leaving so onResume refreshes the profile on
                    // return and picks up changes made on the web page. WebViewFallback shows the
                    // page in a WebView when no Custom Tabs browser is available.
                    saschpe.android.customtabs.CustomTabsHelper.openCustomTab(requireContext(), customTabsIntent, Uri.parse(url), saschpe.android.customtabs.WebViewFallback())
                }
                .show()
    }

    /**
     * Voegt dit bedrijf toe als contact
     */
    private fun addCompanyToContacts(company: FullCompany) {
        // Opens the system insert-contact screen with the fields filled in; nothing is saved until
        // the user confirms there. The name is passed as stored, without the HTML stripping used
        // for the toolbar title.
        val contactIntent = Intent(Intent.ACTION_INSERT).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE

            // Set the name
            putExtra(ContactsContract.Intents.Insert.NAME, company.name)

            // Add email if it is known
            company.contact?.email?.let {
                // The email address is stored with the work type.
                putExtra(ContactsContract.Intents.Insert.EMAIL, it)
                putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
            }

            // Add phone number if it is known
            company.contact?.phone?.let {
                // The phone number is stored with the work type.
                putExtra(ContactsContract.Intents.Insert.PHONE, it)
                putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            }

            // Add remark if it is known
            company.contact?.remark?.let { putExtra(ContactsContract.Intents.Insert.NOTES, it) }

            // Website has no dedicated insert extra, so it is passed as a data row in Insert.DATA.
            // The list is attached even when it is empty.
            val contentValues = ArrayList<ContentValues>()

            // Add website if it is known
            company.contact?.website?.let {
                contentValues.add(ContentValues().apply {
                    put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
                    put(ContactsContract.CommonDataKinds.Website.URL, it)
                })
            }

            putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contentValues)
        }
        startActivity(contactIntent)
    }

    /**
     * Bindt de bedrijfsgegevens aan de views.
     */
    private fun bindCompany(fullCompany: FullCompany) {
        // Starts the transition that onCreate held back, now that the views are about to be
        // filled.
        startPostponedEnterTransition()

        (activity as AppCompatActivity).supportActionBar!!.title = HtmlUtils.plainText(fullCompany.name)
        // bindings to header
        binding.collapsingToolbar.title = HtmlUtils.plainText(fullCompany.name)
        // The phone handler is set first. The email branch replaces it, and when neither phone nor
        // email exists the button is hidden. When both exist, phone wins.
        binding.contactFab.setOnClickListener { dialPhone(fullCompany) }
        if (fullCompany.contact?.phone != null) {
            binding.contactFab.show()
        } else if (fullCompany.contact?.email != null) {
            binding.contactFab.setOnClickListener { composeEmail(fullCompany) }
            binding.contactFab.setImageResource(R.drawable.ic_email)
            binding.contactFab.show()
        } else {
            binding.contactFab.hide()
        }

        // Setup about screen
        binding.profileCard.setAbout(fullCompany)

        // Setup Address
        binding.profileCard.setAddress(fullCompany)

        // Setup Contact screen
        binding.contactCard.setContact(fullCompany.contact)

        // Setup Company screen
        binding.aboutCard.setAbout(fullCompany.about)

        // Setup Additional Info Card
        binding.additionalInfoCard.setAdditionalInfo(fullCompany)

        // Setup profile picture
        Profile.load(requireContext(), fullCompany, binding.profileCard.binding.ImageViewProfile, Profile.Size.LARGE)

        // Setup Cover
        if (fullCompany.covers!!.size != 0) {

            binding.companyToolbarTypeImage.hide()
            binding.companyToolbarHeader.show()
            binding.scrimTop.show()

            // Only the first cover is shown. Tapping the header opens that cover full size.
            val cover = fullCompany.covers!![0]
            Glide.with(requireContext())
                    .load(cover.getResizedUrlLargeOrOriginal())
                    .fitCenter()
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.companyToolbarHeader)

            binding.collapsingToolbar.setContentScrimResource(R.drawable.gradient_header_full_black)
            binding.companyToolbarHeader.setOnClickListener { findNavController().openFullsizeImage(cover!!) }

        } else {
            // With no covers, the toolbar background is tinted. HOUSEHOLD and COMMUNITY get the
            // theme colorPrimary; every other type gets the fixed primary_dark color.
            when (fullCompany.entityType) {
                EntityType.HOUSEHOLD -> binding.collapsingToolbar.background.setTint(requireContext().resolveColor(R.attr.colorPrimary))
                EntityType.COMMUNITY -> binding.collapsingToolbar.background.setTint(requireContext().resolveColor(R.attr.colorPrimary))
                else -> binding.collapsingToolbar.background.setTint(ContextCompat.getColor(requireContext(), R.color.primary_dark))
            }

            binding.companyToolbarTypeImage.show()
            binding.companyToolbarHeader.hide()
            binding.scrimTop.hide()

            // Only HOUSEHOLD gets the household icon. COMMUNITY and all other types get the
            // generic icon.
            binding.companyToolbarTypeImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(),
                            when (fullCompany.entityType) {
                                EntityType.HOUSEHOLD -> R.drawable.ic_profile_household_organisation
                                else -> R.drawable.ic_profile_no_organisation
                            }))

        }

        // The map card is shown only when the address has a latitude. If the map is not ready yet,
        // the getMapAsync callback draws the marker later.
        if (fullCompany.address != null && fullCompany.address.latitude != null) {
            binding.mapCard.visibility = View.VISIBLE

            if (googleMap != null) {
                val coordinates = LatLng(fullCompany.address.latitude!!,
                        fullCompany.address.longitude!!)
                // clear removes the marker from an earlier bind, so a refresh leaves a single
                // marker. The camera then centers on the address at zoom 15.
                googleMap!!.clear()
                googleMap!!.addMarker(MarkerOptions()
                        .position(coordinates)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_profile_marker)))
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15f))
            }
        } else {
            binding.mapCard.visibility = View.GONE
        }
    }

    /**
     * Opens the profile of the account tapped in the contact list card, using that item's id.
     */
    override fun onAccountAction(account: ProfileListItem, image: View) {
        // Navigate to the requested entity profile
        navigateSafelyToDirections(
                CompanyFragmentDirections.actionToAccountFragment(account.id)
        )
    }
}
