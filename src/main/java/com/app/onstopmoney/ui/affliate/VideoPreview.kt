/*
 * Plays one video and shares it. initViews, run after onCreate, ties the player view to the
 * activity lifecycle and loads videoId once the player is ready; setupListeners builds the share
 * text once for both share buttons.
 */
package com.app.onstopmoney.ui.affliate

import android.os.Bundle
import app.databinding.VideoPreviewBinding
import com.app.onstopmoney.base.BaseActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import share.ShareUtils

/**
 * Plays a product video (extras "videoId" and "text", the product's share text) and shares its
 * link by WhatsApp or any other app.
 */
class VideoPreview : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { VideoPreviewBinding.inflate(layoutInflater) }
    private val videoId by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("videoId").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViews() {
        // Registered as a lifecycle observer so the player view follows this activity's lifecycle.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    override fun setupListeners() {
        val text = listOfNotNull(intent.getStringExtra("text"), "https://www.youtube.com/watch?v=$videoId").joinToString("\n")
        binding.imgBack.setOnClickListener { goBack() }
        binding.imgWShare.setOnClickListener { ShareUtils.shareMessage(this, "", text) }
        binding.imgOtherShare.setOnClickListener { ShareUtils.shareText(this, text) }
    }
}
