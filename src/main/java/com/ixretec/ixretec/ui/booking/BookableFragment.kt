/*
 * Shows one bookable resource with its description, location, capacity, pricing, up to three
 * upcoming slots, an image pager and a list of downloadable files, and lets the user start a
 * booking from it. The bookable comes from a LiveData in the nav-graph-scoped BookingViewModel2,
 * and each emission re-runs bindBookable over the whole screen. A second nav-graph-scoped view
 * model, BookingStateViewModel, is collected while the view is STARTED; a successful booking opens
 * a confirmation sheet, refreshes the bookable and clears that state. Adapters are built in
 * onCreate and attached to views in onViewCreated, so that order must hold.
 */
package com.ixretec.ixretec.ui.booking

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attachments.AttachmentPagerAdapter
import attachments.FileAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.booking.form.BookingConfirmationSheet
import com.ixretec.ixretec.ui.booking.form.BookingStateViewModel
import com.ixretec.ixretec.ui.files.FileClickListener
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import dagger.hilt.android.AndroidEntryPoint
import databinding.BookableBottomSheetBinding
import databinding.FragmentBookableBinding
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.relex.circleindicator.CircleIndicator
import navigation.navigateSafelyToDirectionsWithExtras
import slots.SlotRenderer
import viewextensions.hide
import views.setupToolbar
import viewextensions.show

@AndroidEntryPoint
class BookableFragment : BindingBookableFragment<FragmentBookableBinding>(R.layout.fragment_bookable) {

    /**
     * Both view models are scoped to the navigation graph with id R.id.bookable, so every
     * destination in that graph asking for the same type shares one instance and its state.
     */
    private val bookableViewModel: BookingViewModel2 by hiltNavGraphViewModels(R.id.bookable)
    private val formViewModel: BookingStateViewModel by hiltNavGraphViewModels(R.id.bookable)

    /**
     * Built in onCreate and attached to the recycler in onViewCreated, so it outlives view
     * recreation.
     */
    private lateinit var fileAdapter: FileAdapter
    /**
     * Passes false so the layout is not attached to the container at inflation time.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookableBinding {
        return FragmentBookableBinding.inflate(inflater, container, false)
    }

    private lateinit var attachmentPagerAdapter: AttachmentPagerAdapter
    /**
     * Injected by Hilt when the fragment attaches, so it is ready before the file click callback
     * can run.
     */
    @Inject lateinit var fileDownloader: FileDownloader
    /**
     * Reads through binding on every access, so it is only usable while the view exists.
     */
    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    private val args: BookableFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter transform draws on the bookable wrapper, while the return transform draws on
        // the nav host container; the app bar is left out of both morphs.
        val enter = MaterialContainerTransform().apply {
            drawingViewId = R.id.bookable_wrapper
            excludeTarget(R.id.app_bar, true)
        }
        sharedElementEnterTransition = enter

        val ret = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_container
            excludeTarget(R.id.app_bar, true)
        }
        sharedElementReturnTransition = ret

        // Clicking a file downloads it first and opens it only from the download callback;
        // directory clicks do nothing.
        fileAdapter = FileAdapter(requireContext(), object : FileClickListener {
            override fun openDirectory(dir: Directory) {
            }

            override fun openFile(file: File) {
                fileDownloader.download(file, object : FileDownloadCallback {
                    override fun onDownloaded(filePath: String) {
                        try {
                            // ActivityNotFoundException means no installed app handles the file,
                            // while IllegalArgumentException and download errors both show the
                            // "file does not exist locally" message.
                            fileDownloader.openFile(filePath, file)
                        } catch (_: ActivityNotFoundException) {
                            Snackbar.make(
                                binding.root,
                                R.string.no_app_can_open_file,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } catch (ex: IllegalArgumentException) {
                            ex.message
                            Snackbar.make(
                                binding.root,
                                R.string.file_no_exists_locally,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onError(ex: Exception) {
                        ex.message
                        Snackbar.make(
                            binding.root,
                            R.string.file_no_exists_locally,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        }, false)
        // The last argument routes pager image clicks to openFullsizeImage.
        attachmentPagerAdapter = AttachmentPagerAdapter(
            requireContext(),
            false,
            null,
            false,
            this::openFullsizeImage
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar)
        binding.appBar.appBar.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        binding.bookableWrapper.applyInsetter { applyBookableInsets(this) }
        binding.bookableBottomSheet.root.applyInsetter { applyBottomSheetInsets(this) }

        // The container transform pairs views by transition name, so this must equal the name on
        // the source screen's shared element; bookable id 42 gives "bookable_42".
        ViewCompat.setTransitionName(binding.bookableWrapper, "bookable_${args.bookableId}")
        // Disabled together with the empty onRefresh, so the swipe gesture never starts a refresh.
        refreshLayout.isEnabled = false
        binding.attachmentRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.attachmentRecycler.adapter = fileAdapter

        // slide attachments
        binding.attachments.leftNav.setOnClickListener(this::onPreviousAttachment)
        binding.attachments.rightNav.setOnClickListener(this::onNextAttachment)
        val indicator = binding.attachments.attachmentPagerIndicator
        binding.attachments.pager.adapter = attachmentPagerAdapter

        // Shadows the fragment's binding with the bottom sheet binding; it is passed to
        // bindBookable as its bottomSheet parameter.
        val binding = binding.bookableBottomSheet
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; every
        // emission, including one after refreshBookable, rebinds the whole screen.
        bookableViewModel.loadBookable(args.bookableId).observe(viewLifecycleOwner) {
            bindBookable(binding, indicator, it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from scratch
            // each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                formViewModel.state.collect { result ->
                    if (result.isSuccess()) {
                        // A success without data ends handling of just this emission; the
                        // collection keeps running.
                        val booking = result.data ?: return@collect
                        val frag = BookingConfirmationSheet.newInstance(booking)
                        frag.setOnConfirmListener { id ->
                            frag.dismiss()
                            // Navigates to the booking with the confirmed id and the "thank_you"
                            // argument after dismissing the sheet.
                            findNavController().navigate(BookableNavDirections.actionToBooking(id, "thank_you"))
                        }
                        frag.show(childFragmentManager, "booking")
                        // Reloads the bookable so its shown slots reflect the new booking, then
                        // clears the form state the result came from.
                        bookableViewModel.refreshBookable(booking.bookable.id)
                        formViewModel.clearBooking()
                    }
                }
            }
        }
    }

    /**
     * Fills the whole screen from one bookable; a null bookable returns at once and leaves the
     * views as they were. Every optional section is shown or hidden on each call, so a rebind with
     * less data hides what an earlier call showed.
     */
    private fun bindBookable(bottomSheet: BookableBottomSheetBinding, booleanindicator: CircleIndicator, bookable: Bookable?) {
        if (bookable == null) return
        val name = HtmlUtils.htmlWithBullets(bookable.name)
        (activity as AppCompatActivity).supportActionBar!!.title = name
        binding.title.text = name
        binding.categoryIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), bookable.category.getIconRes(requireContext()))
        )
        binding.categoryName.text = HtmlUtils.htmlWithBullets(bookable.category.name)
        binding.description.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(bookable.description))
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        if (bookable.location.isNullOrEmpty()) {
            binding.locationGroup.hide()
        } else {
            binding.locationGroup.show()
            binding.locationText.text = HtmlUtils.htmlWithBullets(bookable.location)
        }
        if (bookable.capacity.isNullOrEmpty()) {
            binding.capacityGroup.hide()
        } else {
            binding.capacityGroup.show()
            binding.capacityText.text = HtmlUtils.htmlWithBullets(bookable.capacity)
        }
        if (bookable.isApprovalRequired) {
            binding.approvalGroup.show()
        } else {
            binding.approvalGroup.hide()
        }
        // With no pricing object all four pricing views are hidden; otherwise the separator and
        // header show, and the rate and the information show independently when non-empty.
        if (bookable.pricing == null) {
            binding.pricingSeperator.hide()
            binding.pricingHeader.hide()
            binding.pricing.hide()
            binding.pricingInfo.hide()
        } else {
            binding.pricingSeperator.show()
            binding.pricingHeader.show()
            if (bookable.pricing.rate.isNullOrEmpty()) {
                binding.pricing.hide()
            } else {
                binding.pricing.show()
                // The rate is set as plain text, unlike the information, which goes through the
                // HTML helpers.
                binding.pricing.text = bookable.pricing.rate
            }
            if (bookable.pricing.information.isNullOrEmpty()) {
                binding.pricingInfo.hide()
            } else {
                binding.pricingInfo.show()
                binding.pricingInfo.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(bookable.pricing.information))
            }
        }

        // Only the first three upcoming slots are rendered. With fewer slots, the unused slot
        // views are hidden.
        bottomSheet.slot0.slot.hide()
        bottomSheet.slot1.slot.hide()
        bottomSheet.slot2.slot.hide()
        // getOrNull makes a short list safe and a null list skips all three; with two slots, slot0
        // and slot1 are bound and slot2 stays hidden.
        bookable.upcomingSlots?.getOrNull(0)?.let {
            SlotRenderer.bind(bottomSheet.slot0.slot, it)
        }
        bookable.upcomingSlots?.getOrNull(1)?.let {
            SlotRenderer.bind(bottomSheet.slot1.slot, it)
        }
        bookable.upcomingSlots?.getOrNull(2)?.let {
            SlotRenderer.bind(bottomSheet.slot2.slot, it)
        }

        // The clicked button is passed along so it can serve as the shared element of the booking
        // transition.
        bottomSheet.bookButton.setOnClickListener {
            openBooking(bookable, it)
        }

        // The cover image always comes first, followed by the media. The list allows null because
        // the cover may be absent, and a null cover is not counted toward the size.
        val allAttachments = mutableListOf<File?>()
        allAttachments.add(bookable.coverImage)
        allAttachments.addAll(bookable.media)
        attachmentPagerAdapter.setAttachments(allAttachments.filterNotNull())
        // Arrows and indicator appear only with two or more real images: a cover plus one media
        // item gives 2 and shows them, while a null cover plus one media item gives 1 and hides
        // them.
        if (allAttachments.filterNotNull().size > 1) {
            binding.attachments.leftNav.show()
            binding.attachments.rightNav.show()
            booleanindicator.show()
            booleanindicator.setViewPager(binding.attachments.pager)
        } else {
            binding.attachments.leftNav.hide()
            binding.attachments.rightNav.hide()
            booleanindicator.hide()
        }

        // The file list comes from bookable.attachments, a different list from the cover and media
        // shown in the pager.
        if (bookable.attachments.isEmpty()) {
            binding.filesGroup.hide()
        } else {
            binding.filesGroup.show()
        }
        fileAdapter.setItems(bookable.attachments)
    }

    /**
     * Pads the scrolling content at the bottom only, so it clears the navigation bar.
     */
    private fun applyBookableInsets(dsl: InsetterDsl) {
        dsl.type(navigationBars = true) {
            padding(bottom = true)
        }
    }

    /**
     * The bottom sheet also takes horizontal padding, so it stays clear of a navigation bar on the
     * side.
     */
    private fun applyBottomSheetInsets(dsl: InsetterDsl) {
        dsl.type(navigationBars = true) {
            padding(bottom = true, horizontal = true)
        }
    }

    private fun openBooking(bookable: Bookable, view: View) {
        // Sets the transitions this fragment uses when the booking screen covers it and when it
        // comes back; the button is shared under the name "book".
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)

        val extras = FragmentNavigatorExtras(
            view to "book"
        )
        navigateSafelyToDirectionsWithExtras(
            BookableNavDirections.actionToCreateBooking(bookable.id, bookableViewModel.getFilterTime()),
            extras
        )
    }

    private fun openFullsizeImage(attachment: File, vw: View, transitionName: String?) {
        val intent = Intent(vw.context, FullsizeImageActivity::class.java).apply {
            // The File is sent as an Intent extra under "file", so it has to be a type putExtra
            // accepts.
            putExtra("file", attachment)
        }
        val activity = requireActivity()
        // The tapped view is shared with the new activity under the name "image".
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *listOf(
            Pair.create(vw, "image")
        ).toTypedArray())
        startActivity(intent, options.toBundle())
    }

    private fun onPreviousAttachment(view: View) {
        val position = binding.attachments.pager.currentItem
        // Moves back one page; on the first page the index stays at 0.
        if (position > 0) {
            binding.attachments.pager.currentItem = position - 1
        } else if (position == 0) {
            binding.attachments.pager.currentItem = position
        }
    }

    private fun onNextAttachment(view: View) {
        // No upper bound is checked here; on the last page the requested index is one past the
        // end, and the pager handles it.
        binding.attachments.pager.currentItem = binding.attachments.pager.currentItem + 1
    }

    // Pull-to-refresh is off on this screen.
    override fun onRefresh() {}

    fun onDestroyBinding() {

    }
}
