/*
 * Shows one affiliate product. The hooks run after onCreate has set the layout: initData fills the
 * title, an icon-only carousel and two tabs; setupListeners links the tabs to their sections;
 * observeData subscribes and then asks for the product. When the details arrive, showDetails swaps
 * the carousel to the product images and fills three lists, which all share one share text.
 */
package com.app.onstopmoney.ui.affliate

import adapter.BaseAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.databinding.AffiliateProductDetailsBinding
import app.databinding.AffiliateProductSubItemBinding
import app.databinding.AffiliateShareImageItemBinding
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.AFProduct
import com.app.onstopmoney.model.ProductAttribute
import com.app.onstopmoney.model.ProductVideo
import com.google.android.material.tabs.TabLayout
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import share.ShareUtils
import utils.StringUtils
import utils.setVisible
import viewmodel.AffiliateViewModel

/**
 * A product's details (extras "title", "productId", "icon"): its images in a carousel, then a
 * Details tab with its attributes and a Media tab with its images and videos to share.
 */
class AffiliateProductDetails : BaseActivity() {

    /**
     * Built on first use from the main thread, so no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AffiliateProductDetailsBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: AffiliateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[AffiliateViewModel::class.java]
        binding.titleText.text = intent.getStringExtra("title")
        // Until the details arrive, the carousel shows only the icon extra, passed through
        // StringUtils.toImageUrl.
        binding.carousel.setData(listOf(CarouselItem(StringUtils.toImageUrl(intent.getStringExtra("icon")))))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.aff_details))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.aff_media))
    }

    override fun setupListeners() {
        binding.backImage.setOnClickListener { goBack() }
        // The first tab added is already selected when this listener is attached, so it acts only
        // on later switches: position 0 shows the details section and position 1 the media scroll.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.detailsSection.setVisible(tab.position == 0)
                binding.mediaScroll.setVisible(tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun observeData() {
        // Errors from the details request come up as alert dialogs on this screen.
        observeViewModel(viewModel, true)
        viewModel.getProductDetails().observe(this) { showDetails(it) }
        // The observer is in place before the request starts; a missing productId extra is sent as
        // the text "null", since toString() on a null String? gives that.
        viewModel.fetchProductDetails(intent.getStringExtra("productId").toString())
    }

    private fun showDetails(product: AFProduct) {
        // An empty or null image list leaves the icon in the carousel.
        val images = product.images.orEmpty()
        if (images.isNotEmpty()) {
            binding.carousel.setData(images.map { CarouselItem(it) })
        }
        // Built once and handed to every image row and video click, so every share carries the
        // same product text.
        val text = ShareUtils.productText(product)
        binding.attributeList.adapter = BaseAdapter<ProductAttribute>().apply {
            setItems(product.attributes)
            setBinder { item, _, viewBinding ->
                val row = viewBinding as AffiliateProductSubItemBinding
                row.descriptionIconText.text = "•"
                row.descriptionText.text = "${item.name}: ${item.value}"
            }
            setInflater { AffiliateProductSubItemBinding.inflate(LayoutInflater.from(it.context), it, false) }
        }
        binding.imageList.adapter = BaseAdapter<String>().apply {
            setItems(images)
            setBinder { url, _, viewBinding ->
                ShareUtils.bindImage(this@AffiliateProductDetails, viewBinding as AffiliateShareImageItemBinding, url, text)
            }
            setInflater { AffiliateShareImageItemBinding.inflate(LayoutInflater.from(it.context), it, false) }
        }
        binding.videoList.adapter = BaseAdapter<ProductVideo>().apply {
            setItems(product.videos)
            setBinder { video, _, viewBinding ->
                val row = viewBinding as AffiliateProductSubItemBinding
                row.descriptionIconText.text = "▶"
                row.descriptionText.text = video.title
                row.root.setOnClickListener {
                    // The video's id and the share text go to VideoPreview, which plays the video
                    // and shares that text with its link.
                    startActivity(
                        Intent(this@AffiliateProductDetails, VideoPreview::class.java)
                            .putExtra("videoId", video.videoId)
                            .putExtra("text", text)
                    )
                }
            }
            setInflater { AffiliateProductSubItemBinding.inflate(LayoutInflater.from(it.context), it, false) }
        }
    }
}
