/*
 * Shows one ban record in detail: photo, name, ban type, dates, company, description, personal
 * details and attached files. onCreate sets up the shared-element container transforms and the
 * files adapter; onViewCreated wires the toolbar, insets and list, then observes the view model's
 * email and ban LiveData. Each ban update refills the fields and hides rows whose data is missing.
 * Tapping an attachment downloads and opens it, and tapping the photo opens a full-size viewer
 * carrying the watermark text.
 */
package com.ixretec.ixretec.ui.storeban

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import attachments.FilesAdapter
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Gender
import com.ixretec.ixretec.databinding.StorebanFragmentViewStorebanBinding
import com.ixretec.ixretec.ui.files.FileClickListener
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateTimeHelper
import dev.chrisbanes.insetter.applyInsetter
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import viewextensions.hide
import views.setupToolbar as setUpToolbar
import viewextensions.show
import views.viewBinding
import javax.inject.Inject

@AndroidEntryPoint
class ViewStorebanFragment : ViewStorebanFragmentBase(R.layout.storeban_fragment_view_storeban) {

    /**
     * Scoped to this fragment, so the view model's SavedStateHandle holds this fragment's
     * arguments, including banId.
     */
    val viewModel: StorebanViewModel by viewModels()
    val binding: StorebanFragmentViewStorebanBinding by viewBinding(StorebanFragmentViewStorebanBinding::bind)

    /**
     * Injected by Hilt when the fragment attaches; the attachment callbacks below use it both to
     * download and to open files.
     */
    @Inject lateinit var fileDownloader: FileDownloader
    /**
     * Created in onCreate, before any view exists, and attached to the recycler in onViewCreated,
     * so it must be initialised first.
     */
    lateinit var filesAdapter: FilesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return transitions are built identically: the content frame and photo are
        // excluded as targets, and a scrim color of 0 is transparent, so nothing is dimmed behind
        // the transform.
        sharedElementEnterTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
            excludeTarget(R.id.storeban_frame_storeban_content, true)
            excludeTarget(R.id.storeban_fragment_storeban_image_storeban, true)
            setScrimColor(0)
        }
        sharedElementReturnTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
            excludeTarget(R.id.storeban_frame_storeban_content, true)
            excludeTarget(R.id.storeban_fragment_storeban_image_storeban, true)
            setScrimColor(0)
        }

        filesAdapter = FilesAdapter(
            requireContext(),
            object : FileClickListener {
                // Directory taps do nothing on this screen.
                override fun openDirectory(dir: Directory) {}

                override fun openFile(file: File) {
                    // The download runs asynchronously; on success the local path goes back to the
                    // downloader to open together with the file's metadata.
                    fileDownloader.downloadAsync(file, object : FileDownloadCallback {
                        override fun onDownloaded(filePath: String) {
                            // A missing app for the file type and an unopenable file are both
                            // reported as short Snackbars instead of crashing.
                            try {
                                fileDownloader.openFile(filePath, file)
                            } catch (e: ActivityNotFoundException) {
                                Snackbar.make(binding.root, R.string.filesystem_error_no_app, Snackbar.LENGTH_SHORT).show()
                            } catch (e: IllegalArgumentException) {
                                e.message
                                Snackbar.make(binding.root, R.string.error_impossible_to_open_file, Snackbar.LENGTH_SHORT).show()
                            }
                        }

                        // Download failures show the same message as an unopenable file.
                        override fun onError(e: Exception) {
                            e.message
                            Snackbar.make(binding.root, R.string.error_impossible_to_open_file, Snackbar.LENGTH_SHORT).show()
                        }
                    })
                }
            },
        )
    }

    /**
     * Suppressed because the birthday and address rows are built by string concatenation rather
     * than from resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name must equal the one given to the shared view on the previous screen for the
        // container transform to pair them; with a null banId it becomes ban_null.
        ViewCompat.setTransitionName(binding.storebanFrameStorebanContent, "ban_${viewModel.banId}")

        setUpToolbar(binding.storebanToolbar.toolbar)
        binding.storebanToolbar.appBar.statusBarForeground = MaterialShapeDrawable.createWithElevationOverlay(context)
        binding.root.applyInsetter {
            type(false, true) {
                padding(false, false, false, true, true)
            }
        }
        binding.storebanToolbar.toolbar.title = ""

        binding.fragmentStorebanLineFiles.fragmentStorebanRecyclerFiles.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = filesAdapter
        }

        // The watermark text is kept current here and only read when the photo is opened, so the
        // full-size viewer gets the latest email.
        viewModel.accountEmail.observe(viewLifecycleOwner) { email ->
            binding.watermark.text = getString(
                R.string.storeban_watermark,
                email
            )
        }

        // A null state or one without data returns early, so during loading or after an error the
        // previously bound values stay on screen.
        viewModel.storebanLiveData.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            val storeban = state.data ?: return@observe

            binding.fragmentStorebanTxtTitle.text = HtmlUtils.fromHtml(storeban.person.fullName)
            binding.fragmentStorebanTxtType.text = storeban.banTypeLabel
            binding.lineStorebanLabelNiveau.text = HtmlUtils.fromHtml(storeban.account.name)
            Profile.show(binding.createdByThumb, storeban.account, storeban.company, Profile.Size.MEDIUM)

            // Joins the long-form creation date, company name, ban type and category with " | ",
            // tinting any links in the company name with the textLink color.
            binding.fragmentStorebanTxtDate.text = TextUtils.concat(
                DateTimeHelper.createDateFormat("dd MMMM yyyy").format(storeban.createdAt),
                " | ",
                ClickableSpanHelper.styleLinks(
                    HtmlUtils.fromHtml(storeban.company.name),
                    requireContext().resolveColor(R.attr.textLink)
                ),
                " | ",
                storeban.banTypeLabel,
                " | ",
                storeban.categoryLabel
            )

            binding.fragmentStorebanTxtType.setBackgroundColor(storeban.banType.getColor(requireContext()))
            binding.fragmentStorebanTxtDate2.text = getString(
                R.string.storeban_dialog_end_date,
                DateTimeHelper.createDateFormat("dd MMMM yyyy").format(storeban.endDate)
            )

            // Line level
            binding.txtStorebanNiveau.apply {
                // The cast assumes the layout gives this view a GradientDrawable background; any
                // other drawable type throws ClassCastException. Fill and the 1-pixel stroke share
                // one neutral color, so the border blends in.
                val gradient = background as GradientDrawable
                val color = binding.root.context.resolveColor(R.attr.neutral1)
                gradient.setColor(color)
                gradient.setStroke(1, color)
                background = gradient

                setTextColor(binding.root.context.resolveColor(R.attr.neutral800))
                text = HtmlUtils.fromHtml(storeban.bannedAtCompany.name)
            }

            // The placeholder shows while the photo loads: FEMALE gets the woman avatar, MALE and
            // OTHER the generic user icon.
            val icon = if (storeban.person.gender == Gender.FEMALE)
                R.drawable.avatar_woman
            else
                R.drawable.ic_generic_user
            Glide.with(requireContext())
                .load(storeban.person.image)
                .placeholder(icon)
                .centerCrop()
                .dontAnimate()
                .into(binding.fragmentStorebanImageStoreban)

            // Trailing whitespace left after HTML conversion is trimmed so the description has no
            // blank tail.
            binding.txtStorebanDescription.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(storeban.content))

            // Tab info
            binding.fragmentStorebanTabContent.fragmentStorebanTabSex.setText(
                when (storeban.person.gender) {
                    // Used as an expression, this when must cover every Gender value, so a new
                    // value will not compile here until it gets a label.
                    Gender.MALE -> R.string.all_male
                    Gender.FEMALE -> R.string.all_female
                    Gender.OTHER -> R.string.gender_other
                }
            )

            // Reads as the short date followed by the birthplace in parentheses; without a
            // birthdate the whole row is hidden.
            if (storeban.person.birthdate != null) {
                binding.fragmentStorebanTabContent.fragmentStorebanTabBirthday.text =
                    DateTimeHelper
                        .createDateFormat("dd MMM yyyy")
                        .format(storeban.person.birthdate) +
                            " (" + storeban.person.birthplace + ")"
            } else {
                binding.fragmentStorebanTabContent.detailBirthdateRow.hide()
            }
            // Null parts become empty strings: street Main, no number, zipcode 1000 and city Ghent
            // render as "Main , 1000 Ghent".
            if (storeban.person.address != null) {
                binding.fragmentStorebanTabContent.fragmentStorebanTabAddress.text =
                    "${storeban.person.address.street ?: ""} ${storeban.person.address.number ?: ""}" +
                            ", ${storeban.person.address.zipcode ?: ""} ${storeban.person.address.city ?: ""}"
            } else {
                binding.fragmentStorebanTabContent.detailAddressRow.hide()
            }
            if (storeban.person.comments != null) {
                binding.fragmentStorebanTabContent.fragmentStorebanTabNotes.text =
                    HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(storeban.person.comments))
            } else {
                binding.fragmentStorebanTabContent.detailRemarksRow.hide()
            }

            // Files
            filesAdapter.submitData(storeban.attachments.orEmpty())

            // The watermark and expand icon appear only when there is a photo to enlarge.
            if (storeban.person.image != null) {
                binding.watermark.show()
                binding.expandIcon.show()
                // One listener serves both the expand icon and the photo; it reads the watermark
                // at click time and passes it with the image to the full-size activity.
                val onClickListener = View.OnClickListener {
                    val watermarkText = binding.watermark.text

                    val activity = Intent(view.context, FullsizeImageActivity::class.java)
                    activity.putExtra("file", storeban.person.image)
                    activity.putExtra("watermark", watermarkText)
                    startActivity(activity)
                }
                binding.expandIcon.setOnClickListener(onClickListener)
                binding.fragmentStorebanImageStoreban.setOnClickListener(onClickListener)
            } else {
                binding.expandIcon.hide()
                binding.watermark.hide()
            }
        }
    }
}
