/*
 * Builds ViewPager pages for a list of attachments. Image files load with Glide and report taps
 * through the action listener. Video and audio files get an ExoPlayer page, and YouTube embeds
 * show a thumbnail that opens the YouTube app or website. setAttachments fills the list, and
 * instantiateItem picks a layout for each item's type. Players are kept in a map keyed by page
 * position, so destroyItem can release the one for a removed page and pauseAll or releaseAll can
 * reach every player still stored.
 */
package app.attachments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.viewpager.widget.PagerAdapter
import images.ImageCallback
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.File
import imageloading.ImageLoadDefaults
import androidx.core.view.doOnLayout
import viewextensions.hide
import viewextensions.show
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * account is the only mutable constructor value; it supplies the email for the alert watermark,
 * both when a page is built and when an image is tapped.
 */
class AttachmentPagerAdapter(
    private val context: Context,
    private val isAlert: Boolean,
    private var account: Account?,
    private val inJournal: Boolean,
    private val actionListener: ((File, View, String?) -> Unit)?,
    ) : PagerAdapter() {
    /**
     * Holds File and EmbedItem entries in display order; instantiateItem builds no view for any
     * other type.
     */
    private val attachments = mutableListOf<Any>()
    /**
     * Keyed by page position, not by file, so a player set up again at the same position
     * overwrites the entry.
     */
    private val players = mutableMapOf<Int, ExoPlayer>()
    private var imageCallback: ImageCallback? = null


    /**
     * Mirrors the signature of the actionListener lambda: the file, the tapped view and an
     * optional watermark text.
     */
    interface FileActionListener {
        fun onFileAction(file: File, view: View, watermark: String?)
    }

    /**
     * Picks a layout from the item's type and flags, binds it, and adds it to the container. It
     * returns that same view as the page key, and isViewFromObject compares the key by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val attachment = attachments[position]
        val inflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var view: View? = null

        when (attachment) {
            is File -> {
                when {

                    attachment.isImage -> {
                        // In a journal the full-image layout is used; otherwise the activity image
                        // item layout is used.
                        view = if (inJournal) inflater.inflate(R.layout.layout_full_image_attach, null) else inflater.inflate(R.layout.layout_activity_image_item, null)
                        val imageView = view!!.findViewById<ImageView>(R.id.imageView)
                        val watermarkTextView = view.findViewById<TextView>(R.id.watermarkTextView)
                        val mediaMarkerImageView = view.findViewById<ImageView>(R.id.imageMarker)

                        Glide.with(context)
                            .load(attachment.resizedUrlLargeOrOriginal)
                            .apply(ImageLoadDefaults.options())
                            .fitCenter()
                            .centerCrop()
                            .placeholder(R.drawable.loadingimage)
                            .into(imageView)
                        val currentAccount = account
                        // The watermark appears only for alerts with a known account, for example
                        // the sent-to-only message with that account's email. In every other case
                        // the text view is set to GONE, so it takes no space.
                        if (isAlert && currentAccount != null) {
                            watermarkTextView.text = context.getString(R.string.msg_sent_to_xxx_only, currentAccount.email)
                            watermarkTextView.visibility = View.VISIBLE
                        } else watermarkTextView.visibility = View.GONE

                        imageView.setOnClickListener {
                            onImageClick(this, attachment, imageView, it)
                        }
                    }

                    // Audio shares the video layout and the player path.
                    attachment.isVideo || attachment.isAudio -> {
                        view = inflater.inflate(R.layout.layout_full_video_attach, null)
                        bindVideo(attachment, view, position)
                    }

                    else -> {
                    }

                }
            }

            is EmbedItem -> {
                // Lowercasing makes the match case-insensitive, so a provider name of "YouTube"
                // matches; embeds from other providers get no view.
                val providerName = attachment.providerName.lowercase()
                if (providerName.contains("youtube")) {
                    view = inflater.inflate(R.layout.layout_youtube_embed_attach, null)
                    bindEmbed(attachment, view)
                }
            }

            else -> {
            }
        }
        view?.let { container.addView(it) }

        return view!!
    }

    /**
     * Rebuilds the watermark from the current account instead of reusing the text set at bind
     * time. It then drops the watermark in journal mode before calling the listener; with no
     * listener the tap does nothing.
     */
    private fun onImageClick(adapter: AttachmentPagerAdapter, file: File, view: ImageView, clickedView: View) {
        val watermark = if (!isAlert) {
            null
        } else {
            adapter.account?.let { currentAccount -> context.getString(R.string.msg_sent_to_xxx_only, currentAccount.email) }
        }
        val watermarkSafe = if (inJournal) null else watermark
        actionListener?.invoke(file, view, watermarkSafe)
    }

    /**
     * Swaps the poster for the player view and builds a player that fetches over HTTP with a fixed
     * user agent. It registers the player under position and wires the play, pause and full-size
     * controls. The media is prepared right away, so it can buffer before the first play.
     */
    private fun setupPlayer(
        playerView: PlayerView,
        posterGroup: Group,
        file: File,
        autoPlay: Boolean,
        position: Int
    ) {
        // Show player
        posterGroup.hide()
        playerView.show()

        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("ExampleAppAndroid/4.12.0")

        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(httpFactory))
            .build()
        // Stored before any use, so that destroyItem, pauseAll and releaseAll can reach it.
        players[position] = player

        playerView.player = player
        playerView.useController = true

        val mediaItem = MediaItem.fromUri(file.url)
        player.setMediaItem(mediaItem)
        player.prepare()
        // False from both callers, so the player waits for play.
        player.playWhenReady = autoPlay

        // Tapping the video surface pauses playback and hands it off to the full-size screen.
        playerView.findViewById<View>(R.id.exo_content_frame)
            .setOnClickListener {
                openFullsizeImage(player, file, it)
            }
        val playButton = playerView.findViewById<ImageButton>(R.id.exo_play)
        val pauseButton = playerView.findViewById<ImageButton>(R.id.exo_pause)

        playButton?.setOnClickListener {
            onPlayClick(player, playButton, pauseButton, it)
        }
        pauseButton?.setOnClickListener {
            onPauseClick(pauseButton, playButton, player, it)
        }

        // When playback reaches the end the buttons are reset, so the next tap on play goes
        // through the restart in onPlayClick.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    pauseButton.hide()
                    playButton.show()
                }
            }
        })
    }

    /**
     * Shows play in place of pause and stops playback without resetting the position.
     */
    private fun onPauseClick(
        pauseButton: ImageButton,
        playButton: ImageButton?,
        player: ExoPlayer,
        view: View,
    ) {
        pauseButton.hide()
        playButton!!.show()
        player.playWhenReady = false
    }


    private fun onPlayClick(
        player: ExoPlayer,
        playButton: ImageButton,
        pauseButton: ImageButton?,
        view: View
    ) {
        // At STATE_ENDED there is nothing left to play, so it seeks back to 0 first; a paused
        // player resumes from where it stopped.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0)
        }
        playButton.hide()
        pauseButton!!.show()
        player.playWhenReady = true
    }

    private fun openFullsizeImage(
        player: ExoPlayer,
        attachment: File,
        view: View
    ) {
        // Paused first so the inline player does not keep playing behind the new screen.
        player.playWhenReady = false
        // Go to fullsize image view
        val intent = Intent(view.context, FullsizeImageActivity::class.java).apply {
            putExtra("file", attachment)
            // Passes the current position in milliseconds, for example 12000 after 12 seconds, so
            // the full-size screen can continue from that point.
            putExtra("currentPosition", player.currentPosition)
        }
        view.context.startActivity(intent)
    }

    /**
     * Returns the text after the first youtu.be/, watch?v=, /videos/, embed/ or shorts/ marker, up
     * to the next #, & or ?. For example, ".../watch?v=abc123&t=5" gives "abc123". It returns null
     * when no marker is found.
     */
    private fun extractYouTubeId(youTubeUrl: String?): String? {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/|shorts\\/)[^#\\&\\?]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(youTubeUrl)
        return if (matcher.find()) {
            matcher.group()
        } else {
            null
        }

    }

    /**
     * True only when the extracted id itself begins with "u/" or "shorts/"; a null id counts as
     * not a short.
     */
    private fun isYouTubeShort(videoId: String?): Boolean {
        return (videoId?.startsWith("u/") == true) || (videoId?.startsWith("shorts/") == true)
    }

    /**
     * Tries the YouTube app scheme first, and falls back to the web watch page when no activity
     * handles it.
     */
    private fun openYouTubeVideo(context: Context, videoId: String?) =
        videoId!!.let {
            val uri = "vnd.youtube:$videoId".toUri()
            val appIntent = Intent(Intent.ACTION_VIEW, uri)
            val videoUri = "http://www.youtube.com/watch?v=$videoId".toUri()
            val webIntent = Intent(Intent.ACTION_VIEW, videoUri)
            try {
                context.startActivity(appIntent)
            } catch (ex: ActivityNotFoundException) {
                context.startActivity(webIntent)
            }
        }

    /**
     * Uses the same app-then-web fallback as openYouTubeVideo, with the shorts paths.
     */
    private fun openYouTubeShort(context: Context, videoId: String?) {
        val appIntent = Intent(
            Intent.ACTION_VIEW,
            "vnd.youtube:shorts/".plus(videoId).plus("!!").toUri()
        )
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            "https://www.youtube.com/shorts/".plus(videoId).plus("!!").toUri()
        )
        try {
            context.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(webIntent)
        }
    }


    /**
     * The poster group covers the player until setupPlayer hides it.
     */
    private fun bindVideo(item: File, view: View, position: Int) {

        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        val posterView = view.findViewById<ImageView>(R.id.posterView)
        val posterClickView = view.findViewById<Group>(R.id.posterGroup)

        val posterUrl = item.posterUrlLargeOrOriginal
        // Without a poster the player is built at once with no autoplay; with one, the poster
        // loads and the player is set up later, also without autoplay.
        if (posterUrl.isNullOrBlank()) {
            // No poster: set up the player right away
            setupPlayer(playerView, posterClickView, item, false, position)
        } else {
            // Show poster
            Glide.with(context)
                .load(posterUrl)
                .fitCenter()
                .centerCrop()
                .into(posterView)
            // Posting defers the scheduling until after the new page's current layout pass.
            view.post {
                schedulePlayer(posterClickView, playerView, this, item, position)
            }
        }


    }

    private fun schedulePlayer(
        posterTapArea: Group,
        playerView: PlayerView,
        adapter: AttachmentPagerAdapter,
        item: File,
        position: Int
    ) {

        // doOnLayout runs the action once the group has been laid out, or at once if it already
        // has. The player setup therefore follows layout, not a user tap.
        posterTapArea.doOnLayout {
            onPosterTapped(posterTapArea, playerView, adapter, item, position, it)
        }
    }

    /**
     * Runs from the layout callback in schedulePlayer, not from a click listener. setupPlayer
     * repeats the hide and show, and builds the player without autoplay.
     */
    private fun onPosterTapped(
        posterTapArea: Group,
        playerView: PlayerView,
        adapter: AttachmentPagerAdapter,
        item: File,
        position: Int,
        it: View
    ) {
        posterTapArea.hide()
        playerView.show()
        adapter.setupPlayer(
            playerView,
            posterTapArea,
            item,
            autoPlay = false,
            position = position
        )
    }

    /**
     * The whole container and the play overlay both open the same video, through handlers with
     * identical steps.
     */
    private fun bindEmbed(attach: EmbedItem, view: View) {
        val container = view.findViewById<RelativeLayout>(R.id.youtubeContainer)
        val titleView = view.findViewById<TextView>(R.id.youtubeTitle)
        titleView.text = attach.title
        val thumbnailView = view.findViewById<ImageView>(R.id.youtubeThumbnail)
        val playOverlay = view.findViewById<View>(R.id.playOverlay)
        Glide.with(context).load(attach.thumbnailUrl)
            .into(thumbnailView)
        container.setOnClickListener { view ->
            openEmbedThumb(this, attach, view)
        }
        playOverlay.setOnClickListener { view ->
            openEmbedButton(this, attach, view)
        }
    }

    private fun openEmbedButton(
        adapter: AttachmentPagerAdapter,
        item: EmbedItem,
        view: View
    ) {
        val videoId = adapter.extractYouTubeId(item.url)
        if (isYouTubeShort(videoId)) adapter.openYouTubeShort(adapter.context, videoId)
        else adapter.openYouTubeVideo(adapter.context, videoId)
    }

    private fun openEmbedThumb(adapter: AttachmentPagerAdapter, item: EmbedItem, view: View) {
        val videoId = adapter.extractYouTubeId(item.url)
        if (isYouTubeShort(videoId)) adapter.openYouTubeShort(adapter.context, videoId)
        else adapter.openYouTubeVideo(adapter.context, videoId)
    }


    /**
     * Compares by list equality, so passing equal contents again skips the clear and the refresh;
     * any change replaces the whole list.
     */
    fun setAttachments(attachments: List<Any>) {
        if (attachments != this.attachments) {
            this.attachments.clear()
            this.attachments.addAll(attachments)
            notifyDataSetChanged()
        }

    }

    override fun getCount(): Int {
        return attachments.size
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so pages
     * are destroyed and rebuilt along with their players.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    fun setImageCallback(imageCallback: ImageCallback) {
        this.imageCallback = imageCallback
    }

    /**
     * Releases and forgets the player for this position; image and embed pages have no player, so
     * for them only the view is removed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        val player = players[position]
        if (player != null) {
            player.release()
            players.remove(position)
        }
    }

    /**
     * Stops and releases every stored player.
     */
    fun releaseAll() {
        for (player in players.values) {
            player.stop()
            player.release()
        }
    }

    /**
     * Pauses every stored player without releasing it, so playback can resume later.
     */
    fun pauseAll() {
        for (player in players.values) {
            player.playWhenReady = false
        }
    }

}
