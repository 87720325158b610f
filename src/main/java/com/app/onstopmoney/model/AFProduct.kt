/*
 * Product shapes the affiliate screens read: the details screen lists each attribute as "name:
 * value", shares the images and plays the videos by videoId.
 */
package com.app.onstopmoney.model

/** An affiliate product: the list card's fields, and with images, attributes and videos its details. */
data class AFProduct(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val type: String? = null,
    val dataInfoType: String? = null,
    val earning: String? = null,
    val minAccountBal: String? = null,
    val creationTime: String? = null,
    val openingCharge: String? = null,
    val annualFee: String? = null,
    val approvalRate: String? = null,
    val link: String? = null,
    val description: String? = null,
    val benefits: List<GoalBenefitsItem>? = null,
    val images: List<String>? = null,
    val attributes: List<ProductAttribute>? = null,
    val videos: List<ProductVideo>? = null
)

data class GoalBenefitsItem(val name: String? = null)

data class ProductAttribute(val name: String? = null, val value: String? = null)

/**
 * videoId is passed to the video screen, which loads it in the player and builds a YouTube watch
 * link from it.
 */
data class ProductVideo(val title: String? = null, val videoId: String? = null)
