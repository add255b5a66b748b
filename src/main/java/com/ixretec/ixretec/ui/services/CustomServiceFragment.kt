/*
 * Shows one service's detail page: the service is requested from a view model scoped to the
 * services navigation graph, using the community and service ids from the navigation arguments,
 * and `renderData` fills the title, cover image and content block list. Taps on content blocks
 * lead to a file download that then opens the file, a full-size image screen with a shared-element
 * transition, or web, mail or phone intents. A `CustomTabsHelper` is created in `onCreate`, bound
 * in `onResume` and unbound in `onDetach`. `onViewCreated` builds `customTabsIntent`, which web
 * buttons need, and `renderData` prefetches the service's web links. The enter transition is
 * postponed in `onCreate` and started once data arrives and again when the cover image finishes
 * loading or fails.
 */
package com.ixretec.ixretec.ui.services

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.ContentBlockType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.LinkType
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.google.firebase.analytics.FirebaseAnalytics
import saschpe.android.customtabs.WebViewFallback
import saschpe.android.customtabs.CustomTabsHelper
import com.ixretec.ixretec.databinding.ActivityServiceFragmentBinding
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import views.setupToolbar
import com.google.android.material.transition.MaterialContainerTransform
import androidx.core.util.Pair

/**
 * The base class is parameterised with this fragment's adapter, its view binding and `Service` as
 * the rendered data type.
 */
class CustomServiceFragment : CustomServiceFragmentBase<ContentBlockAdapter, ActivityServiceFragmentBinding, Service>(
    R.layout.activity_service_fragment
) {
    /**
     * Both views are read through `binding` on every access, so they are only valid while the view
     * exists.
     */
    override val recyclerView: RecyclerView get() = binding.recyclerView
    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    val args: CustomServiceFragmentArgs by navArgs()
    /**
     * Scoped to the `navigation_services` graph, so the same instance is shared with other
     * fragments of that graph and outlives this fragment.
     */
    private val viewModel: ServicesViewModel by hiltNavGraphViewModels(R.id.navigation_services)

    @Inject lateinit var analytics: FirebaseAnalytics
    @Inject lateinit var fileDownloader: FileDownloader

    /**
     * Assigned in `onViewCreated`; a WEB button tap needs it to be assigned by then.
     */
    lateinit var customTabsIntent: CustomTabsIntent
    /**
     * Created in `onCreate` so that it exists before `onResume` binds it.
     */
    lateinit var customTabsHelper: CustomTabsHelper

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityServiceFragmentBinding =
        ActivityServiceFragmentBinding.inflate(inflater, container, false)

    override fun createAdapter(): ContentBlockAdapter =
        ContentBlockAdapter(
            context = requireContext(),
            listener = object : ContentBlockAdapter.ContentListener {

                // Downloads the file first and only opens it from the success callback; each
                // failure ends in a user message rather than an exception.
                override fun onFileClicked(file: File) {
                    fileDownloader.download(file, object : FileDownloadCallback {
                        override fun onDownloaded(filepath: String) {
                            try {
                                fileDownloader.openFile(filepath, file)
                            } catch (e: ActivityNotFoundException) {
                                showMessage(R.string.notification_file_no_available_app)
                            } catch (e: IllegalArgumentException) {
                                e.message
                                showMessage(R.string.notification_file_exception)
                            }
                        }

                        override fun onError(e: Exception) {
                            e.message
                            showMessage(R.string.notification_file_exception)
                        }
                    })
                }

                // `view` is the tapped image when there is one; without it the screen opens
                // without the shared-element animation.
                override fun onImageClicked(file: File, view: View?, watermark: String?) {
                    analytics.logEvent("open_attachment", bundleOf("origin" to "custom_service"))
                    when {
                        view != null -> {
                            val intent = Intent(view.context, FullsizeImageActivity::class.java)
                            intent.putExtra("file", file)
                            watermark?.let {
                                intent.putExtra("watermark", watermark)
                            }
                            // Pairs the tapped view with the transition name "image" for the scene
                            // transition into the full-size screen.
                            val sharedElements = ArrayList<Pair<View, String>>()
                            sharedElements.add(Pair.create(view, "image"))
                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                requireActivity(),
                                *sharedElements.toTypedArray()
                            )
                            startActivity(intent, options.toBundle())
                        }
                        else -> {
                            val intent = Intent(requireContext(), FullsizeImageActivity::class.java)
                            intent.putExtra("file", file)
                            watermark?.let {
                                intent.putExtra("watermark", watermark)
                            }
                            startActivity(intent)
                        }
                    }
                }

                // The block's `url` is used as is for WEB; for MAIL and PHONE it is prefixed with
                // the `mailto:` or `tel:` scheme. `ACTION_DIAL` only opens the dialer with the
                // number filled in and does not place the call.
                override fun onButtonClicked(item: ButtonContentBlock) {
                    when (item.linkType) {
                        // `WebViewFallback` is handed over for the case where the custom tab
                        // cannot be opened.
                        LinkType.WEB -> CustomTabsHelper.openCustomTab(
                            requireContext(),
                            customTabsIntent,
                            item.url.toUri(),
                            WebViewFallback()
                        )
                        LinkType.MAIL -> {
                            val intent = Intent(Intent.ACTION_VIEW, "mailto:${item.url}".toUri())
                            requireContext().startActivity(intent)
                        }
                        LinkType.PHONE -> {
                            val intent = Intent(Intent.ACTION_DIAL, "tel:${item.url}".toUri())
                            requireContext().startActivity(intent)
                        }
                    }
                }
            }
        )

    override fun renderData(data: Service?) {
        if (data != null) {
            // Started as soon as data exists, without waiting for the cover image.
            startPostponedEnterTransition()
            val name = data.name
            (activity as AppCompatActivity).supportActionBar?.setTitle(HtmlUtils.fromHtml(name))
            binding.collapsingToolbar.title = HtmlUtils.fromHtml(name)
            // A null cover gives Glide a null model to load.
            Glide.with(requireContext())
                .load(data.cover?.resizedUrlLargeOrOriginal)
                .centerCrop()
                .placeholder(R.drawable.user_avatar_default)
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks also start the postponed transition on the activity, so it is
                    // not left waiting when the image fails.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        activity?.supportStartPostponedEnterTransition()
                        // Returning false lets Glide go on to put the result or the error state
                        // into the target.
                        return false
                    }
                    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        activity?.supportStartPostponedEnterTransition()
                        return false
                    }
                })
                .into(binding.coverImage)
            // Non-custom services only show a notice with a button to their web page
            if (data.serviceType != IxretecService.CUSTOM.value) {
                // Overwrites `content` on the received `Service` object itself; a missing `webUrl`
                // becomes an empty button URL.
                data.content = listOf(
                    TextContentBlock(type = ContentBlockType.TEXT, text = getString(R.string.service_sorry_message)),
                    ButtonContentBlock(
                        type = ContentBlockType.BUTTON,
                        linkType = LinkType.WEB,
                        title = getString(R.string.button_learn_more),
                        url = data.webUrl.orEmpty()
                    )
                )
            }

            adapter.setItems(data.content)

            // For example, content with two WEB buttons and one MAIL button gives two URIs.
            // Non-button blocks and other link types are dropped, and null content gives an empty
            // list.
            val urls = data.content?.filterIsInstance<ButtonContentBlock>()?.filter {
                it.linkType == LinkType.WEB
            }?.map {
                it.url.toUri()
            } ?: emptyList()

            // Let the custom tab prefetch the web links of this service
            if (urls.isNotEmpty()) {
                // The first URL is passed as the most likely one. Every URL, the first included,
                // is also sent as an "other URL" bundle, so the two-button example sends two
                // bundles.
                customTabsHelper.mayLaunchUrl(urls.first(), null, urls.map {
                    bundleOf("android.support.customtabs.otherurls.URL" to it)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTabsHelper = CustomTabsHelper()
        // The incoming container transform draws on the view with id `container`.
        sharedElementEnterTransition = MaterialContainerTransform().apply { setDrawingViewId(R.id.container) }
        sharedElementReturnTransition = MaterialContainerTransform()
        // Held until `renderData` or the cover-image callbacks start it.
        postponeEnterTransition()
    }

    override fun onDetach() {
        super.onDetach()
        customTabsHelper.unbindService(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        customTabsHelper.bindService(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.companyToolbar
        setupToolbar(toolbar)
        // Pads the root by the status-bar insets both horizontally and vertically.
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding(horizontal = true, vertical = true)
            }
        }
        // The name has the form `service_<serviceId>`, so a shared element carrying that same name
        // is matched to the cover container.
        ViewCompat.setTransitionName(binding.coverContainer, "service_${args.serviceId}")
        // A forced reload happens only on a fresh creation; when there is saved state, the view
        // model is asked without reload.
        viewModel.requestService(args.communityId, args.serviceId, reload = savedInstanceState == null)
        // Observing with `viewLifecycleOwner` stops updates when the view is destroyed, even if
        // the fragment stays.
        viewModel.getService().observe(viewLifecycleOwner, resourceObserver)

        // The toolbar colour comes from the theme's `colorOnSurface` attribute. The slide
        // animations run when the tab opens and when it closes.
        customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ThemeUtils.resolveColor(requireContext(), R.attr.colorOnSurface))
                    .build()
            )
            .setShareState(1)
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
            .build()

        // Adds the helper's keep-alive extra to the intent that every WEB button uses.
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * Swipe-to-refresh reloads through the view model, which keeps its state outside this
     * fragment.
     */
    override fun onRefresh() {
        viewModel.forceReload()
    }

    companion object
}
