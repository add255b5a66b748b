/*
 * Shows one file full screen: images in a zoomable PhotoView loaded by Glide, and video or audio
 * in an ExoPlayer that starts at a position passed in the intent. Tapping the media view toggles
 * the action bar and system bars, and delayed runnables posted on one handler keep the two in
 * step, with the bars hidden shortly after creation. The enter transition waits until the image
 * has loaded, or until the player is set up. The share item appears only while no watermark shows;
 * it shares images as a JPEG written to app storage and hands other files to the downloader.
 */
package com.ixretec.ixretec.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.github.chrisbanes.photoview.PhotoView
import com.google.firebase.analytics.FirebaseAnalytics
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import databinding.ActivityFullsizeImageBinding
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import java.io.FileOutputStream
import viewextensions.hide
import viewextensions.show

class FullsizeImageActivity : AppCompatActivity() {

    /**
     * Stays null for images; only the video and audio branch creates it, and onDestroy releases
     * it.
     */
    private var player: ExoPlayer? = null
    private lateinit var file: File
    private var watermarkView: TextView? = null
    /**
     * Tracks whether the bars are shown, so toggleControls knows which way to switch.
     */
    private var controlsVisible = false
    lateinit var binding: ActivityFullsizeImageBinding

    /**
     * The PhotoView for images, or the shared player container for video and audio; its system UI
     * flags drive the bars.
     */
    private var mediaView: View? = null

    /**
     * Created with the activity on the main thread, so every runnable below runs on that thread.
     */
    private val handler = Handler()

    /**
     * Runs 300 ms after hideControls, so the action bar goes first and the system bars follow;
     * sticky immersive mode lets a swipe reveal them only for a moment.
     */
    private val hideSystemUiRunnable = Runnable {
        mediaView!!.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }   // this one is for the hiding the system bars (status bar and navigation bar)


    /**
     * Posted 300 ms after showControls, so the action bar is shown once more after the system bars
     * come back.
     */
    private val hideActionBarRunnable = Runnable {
        supportActionBar?.show()
    }  // this one shows the app bar again

    private val autoHideRunnable = Runnable { hideControls() } // hide everything after delay

    /**
     * Removing first leaves at most one pending hide, so each call restarts the countdown: 3000 at
     * t=0 and again at t=2000 hides at t=5000.
     */
    private fun scheduleAutoHide(delayMillis: Int) {  // Resets and schedules the autohide runnable
        handler.removeCallbacks(autoHideRunnable)
        handler.postDelayed(autoHideRunnable, delayMillis.toLong())
    }

    private fun hideControls() {
        supportActionBar?.hide()
        controlsVisible = false
        // Cancels a show still queued from a recent showControls, which would otherwise bring the
        // bar back after this hide.
        handler.removeCallbacks(hideActionBarRunnable)
        handler.postDelayed(hideSystemUiRunnable, 300)
    }

    @SuppressLint("InlinedApi")
    private fun showControls() {
        // Dropping the hide flags brings the bars back, while the layout flags keep content drawn
        // behind them so the media does not jump.
        mediaView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        controlsVisible = true
        supportActionBar?.show()
        // Cancels a system-bar hide still pending from the last 300 ms, which would otherwise undo
        // this show.
        handler.removeCallbacks(hideSystemUiRunnable)
        handler.postDelayed(hideActionBarRunnable, 300)
    }

    private fun toggleControls() {
        if (controlsVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    private val mediaTouchListener = View.OnTouchListener { _, _ ->
        scheduleAutoHide(3000)
        false
    }


    companion object {}

    override fun finishAfterTransition() {
        super.finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each media branch below must call supportStartPostponedEnterTransition, or the
        // transition never runs.
        supportPostponeEnterTransition()

        binding = ActivityFullsizeImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The bars are visible at launch, so the first tap hides them.
        controlsVisible = true

        // Extract the file; finish if it is missing
        val fileExtra = intent.getSerializableExtra("file") as File?
        if (fileExtra == null) {
            // Returning here keeps the lateinit file from being read while unset.
            finish()
            return
        } else {
            file = fileExtra
        }
        // When present, this text is laid over the media as a watermark and also hides the share
        // item.
        val jwtToken = intent.getStringExtra("watermark")

        // Pick the view that shows this kind of media
        if (file.isImage()) {
            mediaView = findViewById(R.id.fullsize_image)
        }
        else if (file.isVideo()) {
            mediaView = findViewById(R.id.media_container)
        }
        else if (file.isAudio()) {
            mediaView = findViewById(R.id.media_container)
        }

        mediaView!!.setOnClickListener {
            toggleControls()
        }

        watermarkView = findViewById(R.id.jwt_token_watermark)
        jwtToken?.let {
            watermarkView!!.text = it
            watermarkView!!.show()
        }

        if (file.isImage()) {
            mediaView!!.setVisibility(View.VISIBLE)
            Glide.with(this)
                    .load(file.getResizedUrlLargeOrOriginal())
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                            // Rebuilds the menu so onPrepareOptionsMenu runs again; returning
                            // false lets Glide set the drawable into the view.
                            invalidateOptionsMenu()
                            supportStartPostponedEnterTransition()
                            return false
                        }

                        // Returning true tells Glide the failure is handled. Going back can throw
                        // IllegalStateException, which is ignored, and the transition is still
                        // started so the screen does not stay postponed.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            try {
                                onBackPressed()
                            } catch (e: IllegalStateException) {
                                // Ignore failures to go back
                            }
                            supportStartPostponedEnterTransition()
                            return true
                        }
                    })
                    .into(mediaView as PhotoView)
        }
        else if (file.isVideo() || file.isAudio()) {
            // The player branch does not wait for buffering before running the transition.
            supportStartPostponedEnterTransition()

            // Start position in milliseconds; with no extra, 0 plays from the beginning.
            val playbackPosition = intent.getLongExtra("currentPosition", 0)

            val userAgent = "ExampleAppAndroid/4.12.0"
            // Every HTTP request the player makes for this media sends this fixed user agent.
            val dataSourceFactory = androidx.media3.datasource.DefaultHttpDataSource.Factory().setUserAgent(userAgent)

            player = ExoPlayer.Builder(this)
                .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                .build()

            (mediaView as PlayerView).setPlayer(player)
            (mediaView as PlayerView).setUseController(true)

            val uri = file.getUrl()
            val mediaItem = MediaItem.fromUri(uri)

            // The item and start position are set, then prepare starts loading, and playWhenReady
            // makes playback begin once enough is buffered.
            player!!.setMediaItem(mediaItem, playbackPosition)
            player!!.prepare()
            player!!.setPlayWhenReady(true)

            mediaView!!.setVisibility(View.VISIBLE)

            // This back control inside the player finishes the activity directly instead of going
            // through onBackPressed.
            mediaView!!.findViewById<View>(R.id.media_back).setOnClickListener {
                finish()
            }

            val playButton = mediaView!!.findViewById<ImageButton>(R.id.exo_play_button)
            val pauseButton = mediaView!!.findViewById<ImageButton>(R.id.exo_pause_button)

            playButton?.setOnClickListener {
                // After the end, seeking to 0 makes play restart from the start; otherwise it
                // resumes where it paused.
                if (player?.getPlaybackState() == Player.STATE_ENDED) {
                    player?.seekTo(0)
                }
                playButton.hide()
                pauseButton!!.show()
                player?.setPlayWhenReady(true)  // Start playing the video
            }

            // Set up the pause button listener
            pauseButton?.setOnClickListener {
                pauseButton.hide()
                playButton!!.show()
                player?.setPlayWhenReady(false) // Pause the video
            }

            // Register the playback state change listener
            player?.addListener(PlaybackStateListener(pauseButton, playButton))
        }
    }

    /**
     * On STATE_ENDED it hides `pauseButton` and shows `playButton`, so the play button is offered again.
     */
    private class PlaybackStateListener(private val pauseButton: ImageButton?, private val playButton: ImageButton?) : Player.Listener {
        /**
         * Only STATE_ENDED is handled, so buffering or idle states leave the buttons as they are.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                pauseButton!!.hide()
                playButton!!.show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar
        menuInflater.inflate(R.menu.fullsize_menu, menu)

        // Each icon is mutated before tinting, so the white tint does not change the same drawable
        // used elsewhere.
        val numMenuItems = menu.size()
        for (i in 0 until numMenuItems) {
            val item = menu.getItem(i)
            if (item.icon != null) {
                var icon = item.icon
                icon = icon?.mutate()
                icon?.let { DrawableCompat.setTint(it, Color.WHITE) }
                item.setIcon(icon)
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the player.
        player?.stop()
        // For images the player is null, so both calls are skipped.
        player?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.action_share -> {
                val analytics = FirebaseAnalytics.getInstance(this)
                // Anything that is not a video, audio included, is logged as "image".
                val eventType = if (file.isVideo()) "video" else "image"
                analytics.logEvent("share", bundleOf("type" to eventType))

                if (file.isImage()) {
                    // Download from url and then share
                    val futureTarget = Glide.with(this).asBitmap()
                        .load(file.getResizedUrlLargeOrOriginal())

                    // Fetches the bitmap again at the same URL used for display, then saves it and
                    // opens a chooser with its content URI.
                    futureTarget.into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "image/*"
                            shareIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapForShare(resource))
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.send_to)))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Do nothing for place holder
                        }
                    })
                } else {
                    // Hand the file to the downloader
                    val downloader = FileDownloader(this)
                    // Both callback methods are empty, so this screen does nothing further after
                    // the download.
                    val callback = ShareCallback()
                    downloader.download(file, callback, true)
                }

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Ignores both the downloaded path and any error.
     */
    class ShareCallback : FileDownloadCallback {
        override fun onDownloaded(filePath: String) {
            // Nothing to do
        }

        override fun onError(e: Exception) {
            // Nothing to do
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause the player if it's playing
        if (player?.isPlaying() == true) {
            player?.pause()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Hides the bars 100 ms after the activity is set up.
        scheduleAutoHide(100)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Share shows only when the watermark view exists and is hidden; a null view counts as
        // VISIBLE, so share is hidden.
        menu?.findItem(R.id.action_share)?.isVisible = (watermarkView?.getVisibility() ?: View.VISIBLE) != View.VISIBLE
        return true
    }

    /**
     * Each share of a file with the same name overwrites share_image_<name> in the app's external
     * Pictures folder; the stream is closed in finally even if compress throws.
     */
    private fun saveBitmapForShare(bmp: Bitmap): Uri {
        // Write the bitmap to a JPEG file that can be shared
        val outputFile = java.io.File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_${file.getName()}")
        val out = FileOutputStream(outputFile)
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)
        } finally {
            out.close()
        }
        // getUriForFile throws unless a FileProvider with authority package name + ".fileprovider"
        // covers that folder.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile)
    }
}
