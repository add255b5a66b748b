/*
 * Shows one discount in full. onCreate sets a container-transform shared element transition, and
 * onViewCreated pads the root for the navigation bars, installs the fragment's toolbar as the
 * activity's action bar and gives the card a custom edge and corner shape. Two view-model streams
 * then fill the screen: the account flow, observed as LiveData, fills the account header, and the
 * discount flow, collected while the view is at least STARTED, goes through showDiscount to fill
 * the title, sender, favorite state, expiry and terms. The card's transition name is built from
 * the discount id in the navigation arguments.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.databinding.DiscountFullViewBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialContainerTransform
import app.datetime.DateTimeHelper
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.google.android.material.shape.RoundedCornerTreatment
import views.EdgeSize as CornerSizeSpec
import viewextensions.hide
import viewextensions.show
import views.viewBinding

class DiscountFragment : HiltDiscountFragmentBase(R.layout.discount_full_view) {

    private val binding by viewBinding(DiscountFullViewBinding::bind)
    private val viewModel by viewModels<DiscountViewModel>()
    private val navArgs by navArgs<DiscountFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same transform type is used for entering and returning, so the card morphs in both
        // directions.
        sharedElementEnterTransition = MaterialContainerTransform()
        sharedElementReturnTransition = MaterialContainerTransform()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up card transition name
        ViewCompat.setTransitionName(binding.content.card, "card_${navArgs.discountId}")

        // Pad the content for the navigation bars
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        // Set up toolbar
        (activity as AppCompatActivity).apply {
            // setupToolbar and the lines below use supportActionBar with !!, so they must run
            // after this call has installed the toolbar.
            setSupportActionBar(binding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            setupToolbar()

            // An empty title leaves only the up arrow visible in the toolbar.
            supportActionBar!!.title = ""

            // Asks the coordinator layout to dispatch window insets again after the action bar
            // change; if that view is not found, nothing is requested.
            activity?.findViewById<CoordinatorLayout>(R.id.layout_coordinator)?.requestApplyInsets()
        }

        // Set up card shape
        val topRadius = CornerSizeSpec(
            ThemeUtils.dpToPx(binding.root.context, 32f),
            ThemeUtils.dpToPx(binding.root.context, 78f),
            true
        )
        // Uses the same 32dp and 78dp sizes as topRadius and differs only in the last argument.
        val bottomRadius = CornerSizeSpec(
            ThemeUtils.dpToPx(binding.root.context, 32f),
            ThemeUtils.dpToPx(binding.root.context, 78f),
            false
        )
        val cornerTreatment = RoundedCornerTreatment()
        binding.content.card.shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            setTopEdge(topRadius)
            setBottomEdge(bottomRadius)
            setAllCorners(cornerTreatment)
            // Every corner gets the same rounded treatment with an 8dp radius, converted to pixels
            // and then to Float for the builder.
            setAllCornerSizes(ThemeUtils.dpToPx(binding.root.context, 8f).toFloat())
        }.build()

        // Show the account header
        viewModel.account.asLiveData().observe(viewLifecycleOwner) { account ->
            if (account != null) {
                // The header is shown only when a non-null account arrives; a null account leaves
                // the header as it was.
                binding.content.accountHeader.companyNameLogo.show()
                // Load company logos
                Profile.load(
                    binding.root.context,
                    account,
                    binding.content.accountHeader.companyLogo,
                    Profile.Size.SMALL
                )
                binding.content.accountHeader.title.text = HtmlUtils.htmlWithBullets(account.name)
                // If the active company is not found, the subtitle is set to an empty string.
                binding.content.accountHeader.subtitle.text =
                    HtmlUtils.htmlWithBullets(
                        account.getCompany(account.activeCompany)?.name ?: ""
                    )
            }
        }

        // Collect full discount using the lifecycle
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it when the view is started again, so the views are not updated while the fragment
            // is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels unfinished handling of an older discount when a newer one
                // arrives; null emissions are skipped and the last shown content stays.
                viewModel.discount.collectLatest { discount ->
                    discount?.let { showDiscount(discount) }
                }
            }
        }
    }

    private fun setupToolbar() {
        // mutate gives this drawable its own state, so the tint below does not change other users
        // of the same resource; the !! throws if the resource cannot be loaded.
        val upArrow = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_black)?.apply {
            mutate()
        }!!
        DrawableCompat.setTint(
            upArrow,
            ThemeUtils.resolveColor(binding.toolbar.context!!, R.attr.colorOnSurface)
        )
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(upArrow)
    }

    private fun showDiscount(discount: Discount) {
        // The listener is replaced on each emission, so it always refers to the latest discount.
        // The checkbox is flipped locally, without waiting for the flow to emit again.
        binding.content.favorite.setOnClickListener { view ->
            viewModel.toggleFavorite(discount)
            binding.content.favorite.toggle()
        }

        val titleText = HtmlUtils.htmlWithBullets(discount.title)
        binding.content.title.text = titleText
        binding.content.description.text = HtmlUtils.htmlWithBullets(discount.description)
        // The description is capped at five lines.
        binding.content.description.maxLines = 5

        // Load company logo
        Profile.load(
            binding.root.context,
            discount.fromMember,
            binding.content.companyHeader.companyLogo,
            Profile.Size.SMALL
        )
        binding.content.companyHeader.title.text = HtmlUtils.htmlWithBullets(discount.fromMember.name)
        binding.content.companyHeader.subtitle.text = HtmlUtils.htmlWithBullets(discount.fromMember.addressLine)

        // Set favorite status
        binding.content.favorite.isChecked = discount.isFavorite

        with(binding.content.newLabel) {
            // The new label is hidden for every discount.
            hide()
        }

        // Show expiration date if available
        if (discount.expirationDate == null) {
            binding.content.validTo.hide()
        } else {
            binding.content.validTo.show()
            binding.content.validToDate.text =
                DateTimeHelper.formatDateTime(
                    context,
                    discount.expirationDate,
                    true
                )
        }

        // Show terms if available
        if (!discount.terms.isNullOrEmpty()) {
            // Links in the terms become clickable only through the LinkMovementMethod set next.
            binding.terms.show()
            binding.terms.movementMethod = LinkMovementMethod.getInstance()
            binding.content.termsAsterisk.show()
            binding.termsAsteriskText.show()
            binding.terms.text = HtmlUtils.htmlWithBullets(discount.terms)
        } else {
            // Null and empty terms both reach this branch, which hides all three views so an
            // asterisk never shows without terms.
            binding.terms.hide()
            binding.content.termsAsterisk.hide()
            binding.termsAsteriskText.hide()
        }
    }
}
