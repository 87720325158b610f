/*
 * Lists the affiliate products of one category and acts on each one. initData creates the view
 * model and reads the category id and title from the intent. observeData then uses both lateinit
 * fields, so initData must run first or Kotlin throws UninitializedPropertyAccessException. Each
 * product list the view model emits rebuilds the list's adapter. A continue-button tap asks the
 * view model for product details, and the details observer opens the link or shares the product. A
 * row tap starts AffiliateProductDetails with the product's title, id and icon.
 */
package com.app.onstopmoney.ui.affliate

import adapter.BaseAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.AFProduct
import com.app.onstopmoney.model.GoalBenefitsItem
import app.databinding.AffiliateProductActivityBinding
import app.databinding.AffiliateProductItemBinding
import app.databinding.AffiliateProductSubItemBinding
import share.ShareUtils
import utils.StringUtils
import utils.hide
import utils.loadImage
import utils.setTextColorRes
import utils.show
import viewmodel.AffiliateViewModel

class AffiliateProduct : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread; onCreate inflates it on first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AffiliateProductActivityBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var viewModel: AffiliateViewModel
    private lateinit var catID: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        observeViewModel(viewModel, true)
        viewModel.getProducts().apply {
            // Every emission builds a new BaseAdapter and swaps it in, so the whole list rebinds
            // instead of being diffed.
            observe(this@AffiliateProduct, Observer { result ->
                setProductsAdapter(result)
            })
        }

        viewModel.getProductDetails().apply {
            observe(this@AffiliateProduct, Observer { it ->
                // Merchant products open their link, all others are shared
                if (it.dataInfoType.equals("Merchant")) {
                    StringUtils.openLink(it.link.toString(), this@AffiliateProduct)
                } else {
                    ShareUtils.shareProduct(this@AffiliateProduct, it)
                }
            })
        }

        // This starts the load whose result reaches the products observer registered above.
        viewModel.fetchProducts(catID)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this).get(AffiliateViewModel::class.java)
        // If the "depId" extra is missing, toString turns the null into the text "null", and that
        // text is what fetchProducts receives.
        catID = intent.getStringExtra("depId").toString()
        val title = intent.getStringExtra("title").toString()
        binding.titleText.text = title
    }

    override fun setupListeners() {
        binding.backImage.setOnClickListener {
            goBack()
        }
    }

    override fun handleBackPress(): Boolean {
        goBack()
        return false
    }

    /**
     * Builds a fresh adapter for one card's nested benefits list on every bind, so the card's rows
     * always match the item being bound. Each row gets a bullet, at most three ellipsized lines,
     * gray text and a 12sp size.
     */
    private fun setBenefitsAdapter(bList: List<GoalBenefitsItem>, itemView: RecyclerView) {
        val adapter = BaseAdapter<GoalBenefitsItem>()
        adapter.setItems(bList)
        adapter.setBinder { item, _, viewBinding ->
            val binding = viewBinding as AffiliateProductSubItemBinding
            binding.apply {
                tvDes.apply {
                    maxLines = 3
                    ellipsize = TextUtils.TruncateAt.END
                    text = item.name
                }
                descriptionIconText.apply {
                    text = "  •"
                }
                tvDes.setTextColorRes(R.color.gray_700)
                // TextView.setTextSize(float) takes scaled pixels, so this is 12sp.
                tvDes.textSize = 12F
            }
        }
        adapter.setInflater { vGroup ->
            AffiliateProductSubItemBinding.inflate(
                LayoutInflater.from(vGroup.context), vGroup, false
            )
        }
        itemView.adapter = adapter
    }

    private fun setProductsAdapter(products: List<AFProduct>) {
        val adapter = BaseAdapter<AFProduct>()
        adapter.setItems(products)
        adapter.setBinder { item, position, viewBinding ->
            val binding = viewBinding as AffiliateProductItemBinding
            binding.apply {
                imgIcon.loadImage(StringUtils.toImageUrl(item.image))
                titleText.text = item.name
                // The card is shown again before the type check because the else branch hides it,
                // and a recycled row may still be hidden from an earlier item.
                cardFees.show()
                amountText.text = StringUtils.toDisplayText(item.earning)

                // Only the "CC" branch shows the approval-rate section; "SA" hides it and reuses
                // the two fee slots for balance and creation time.
                when (item.type) {
                    "SA" -> {
                        secAR.hide()
                        jFeeLabelText.text = "Min Account Bal"
                        jFeeText.text = StringUtils.toDisplayText(item.minAccountBal)
                        aFeeLabelText.text = "Creation Time"
                        aFeeText.text = "${StringUtils.toDisplayText(item.creationTime)} Day"
                    }

                    "CC" -> {
                        secAR.show()
                        jFeeLabelText.setText(R.string.aff_joining_fee)
                        aFeeLabelText.setText(R.string.aff_annual_fee)
                        jFeeText.text = StringUtils.toDisplayText(item.openingCharge)
                        aFeeText.text = StringUtils.toDisplayText(item.annualFee)
                        // The rate goes through toString first, so an approval rate of 1 becomes
                        // "1" and shows "Excellent".
                        tvAR.text = getRatingLabel(item.approvalRate.toString(), tvAR)
                    }

                    else -> {
                        cardFees.hide()
                    }
                }
                // The label follows the same test as the details observer: Merchant items get
                // "Click Here" and open a link, and any other value gets "Share".
                if (item.dataInfoType.equals("Merchant")) {
                    continueButton.text = "Click Here"
                } else {
                    continueButton.text = "Share"
                }
                // With five benefits only the first two are passed on. When the list is null or
                // empty the nested list is cleared, so a recycled row shows no earlier item's
                // benefits.
                if (item.benefits.isNullOrEmpty().not()) {
                    // Only the first two benefits are listed on a product card
                    var bList = item.benefits ?: emptyList()
                    if (bList.size > 2) {
                        // The outer check has already ruled out null here, so the !! cannot throw.
                        bList = item.benefits!!.take(2)
                    }
                    setBenefitsAdapter(bList, rvDes)
                } else {
                    rvDes.adapter = null
                }
                // Listeners are set again on every bind, so a recycled row's handlers use the item
                // it now shows.
                root.setOnClickListener {
                    // The match is exact and case-sensitive; only a name of exactly "Insurance"
                    // shows the message instead of opening the details screen.
                    if (item.name.equals("Insurance")) {
                        showMessage("Under Development", 2)
                    } else {
                        val intent = Intent(
                            this@AffiliateProduct,
                            AffiliateProductDetails::class.java
                        )
                        intent.putExtra("title", item.name)
                        intent.putExtra("productId", item.id.toString())
                        intent.putExtra("icon", item.image.toString())
                        startActivity(intent)
                    }
                }
                continueButton.setOnClickListener {
                    // The result is not handled here; it arrives at the getProductDetails observer
                    // registered in observeData.
                    viewModel.fetchProductDetails(item.id.toString())
                }
            }
        }
        adapter.setInflater { vGroup ->
            AffiliateProductItemBinding.inflate(
                LayoutInflater.from(vGroup.context), vGroup, false
            )
        }
        binding.affiliateProductList.adapter = adapter
    }

    /**
     * Sets amber first as the default color so that only "0" (red) and "1" (green) override it. A
     * recycled view therefore does not keep red or green from an earlier row. For example, "2"
     * returns "Low" in amber, and "5" returns "Unknown Rating" in amber.
     */
    private fun getRatingLabel(rating: String, view: TextView): String {
        view.setTextColorRes(R.color.amber_A400)
        return when (rating) {
            "0" -> {
                view.setTextColorRes(R.color.red_A700)
                "No Rating"
            }

            "1" -> {
                view.setTextColorRes(R.color.green)
                "Excellent"
            }

            "2" -> {
                "Low"
            }

            "3" -> {
                "Good"
            }

            else -> "Unknown Rating"
        }
    }
}

// The card and benefit-row views under their ids' names.
private val AffiliateProductItemBinding.imgIcon get() = iconImage
private val AffiliateProductItemBinding.cardFees get() = feesCard
private val AffiliateProductItemBinding.secAR get() = arSection
private val AffiliateProductItemBinding.tvAR get() = arText
private val AffiliateProductItemBinding.rvDes get() = descriptionList
private val AffiliateProductSubItemBinding.tvDes get() = descriptionText
