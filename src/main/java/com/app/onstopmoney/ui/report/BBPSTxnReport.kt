/*
 * Lists BBPS bill-payment transactions for the report type given in the intent and opens a receipt
 * screen for a tapped row. initObservers subscribes to bbpsReports, sets the title from the label
 * extra, binds pull-to-refresh to the same fetch and triggers the first load. Each non-empty list
 * goes to renderList, which builds a fresh adapter whose binder fills the row, colours the status
 * badge and packs the bill details into a Bundle for TransactionReceipt.
 */
package com.app.onstopmoney.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityReportBinding
import app.databinding.ReportRowBinding
import app.payment.ReportViewModel
import adapter.BaseAdapter
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.model.ReportBBPSModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.NavigationUtils
import utils.ProductNameFormatter
import utils.JsonUtils
import utils.StringUtils
import utils.ViewUtils

class BBPSTxnReport : BaseActivity() {

    /**
     * Assigned in initViewModel; initObservers reads it, so that call must come first or the
     * lateinit access throws.
     */
    private lateinit var viewModel: ReportViewModel
    private val binding: ActivityReportBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { goBack() }
    }

    override fun initObservers() {
        observeViewModel(viewModel)
        // An empty or null list clears the rows, ends the spinner and shows the no-data view.
        viewModel.bbpsReports.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                binding.rvReport.adapter = null
                ViewUtils.show(binding.tvNoData)
                return@observe
            }

            binding.swipeRefresh.isRefreshing = false
            ViewUtils.hide(binding.tvNoData)
            renderList(list)
        }

        // Through the template, a missing extra becomes the text "null", so the fetch and the
        // title still get a non-null string.
        val type = "${intent.getStringExtra("type")}"
        val title = "${intent.getStringExtra("label")}"

        binding.swipeRefresh.apply {
            // Refresh repeats the fetch for the same type, and the observer above is what stops
            // the spinner.
            setOnRefreshListener { refreshData(type) }
        }

        binding.tvTitle.text = title
        viewModel.fetchReport(type)
    }

    private fun refreshData(type: String) = viewModel.fetchReport(type)

    @SuppressLint("NotifyDataSetChanged")
    private fun renderList(list: List<ReportBBPSModel>) {
        val adapter = BaseAdapter<ReportBBPSModel>().apply {
            setItems(list)
            setBinder { item, _, bind ->
                bind as ReportRowBinding
                bind.tvNumber.text = item.mobile
                bind.tvTxnId.text = item.txnid // transactionId
                bind.tvRefNo.text = item.option1
                // A null product leaves the type text empty; otherwise ProductNameFormatter
                // supplies the label.
                bind.tvTxnType.text = item.product?.let { ProductNameFormatter.format(it) }
                bind.tvStatus.text = item.status
                bind.tvDateTime.text = item.createdAt
                bind.tvAmountLabel.text = "Amount"
                // The template shows a null amount as the text "null" instead of a blank.
                bind.tvAmount.text = "${item.amount}"

                if (!StringUtils.isEmpty(item.description)) {
                    bind.tvRemark.text = item.description
                } else bind.tvRemark.text = ""
                // The remark is hidden on every bind and is shown again below only for
                // unrecognised statuses.
                bind.tvRemark.also { ViewUtils.hide(it) }

                // update status background
                val background = when (item.status?.lowercase()) {
                    "success", "00" -> R.drawable.bg_green_radius_semi_border
                    "pending" -> R.drawable.bg_orange_radius_semi_border
                    "initiate" -> R.drawable.bg_gray_radius_semi_border_r_3
                    else -> null
                }

                // Statuses outside success, 00, pending and initiate, compared in lower case and
                // including null, show the description and a red badge; for example, "FAILED"
                // reveals the remark.
                if (background != null) {
                    bind.tvStatus.setBackgroundResource(background)
                } else {
                    ViewUtils.show(bind.tvRemark)
                    bind.tvStatus.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                }

                // Set the on click listener for the item view
                bind.root.setOnClickListener { v ->
                    val responseList: MutableList<BaseModel> = mutableListOf()

                    // The option fields fill Customer, Bill No and Due Date, and formatField turns
                    // empty values into NA.
                    responseList.add(BaseModel("Mobile No", "${item.mobile}"))
                    responseList.add(BaseModel("Customer", formatField(item.option4)))
                    responseList.add(BaseModel("Bill No", formatField(item.option1)))
                    responseList.add(BaseModel("Due Date", formatField(item.option3)))

                    responseList.add(BaseModel("Provider Id", formatField(item.providerId)))
                    responseList.add(BaseModel("Provider Name", formatField(item.providername)))

                    // Date Time does not go through formatField, so a null createdAt appears as
                    // "null".
                    responseList.add(BaseModel("Date Time", "${item.createdAt}"))

                    val options = Bundle().apply {
                        putString("status", item.status)
                        putString("txnTypeLabel", "BBPS")
                        putString("txnType", "bbps")
                        putString("logo", "BANK")
                        putString("txnId", "${item.txnid}")
                        putString("isSound", "NO")
                        // The amount is passed as stored, with no zero check, and the message is
                        // the description even when the row hides it.
                        putString("amount", item.amount)
                        putString("message", item.description)
                        putString("response", JsonUtils.toJson(responseList))
                    }
                    NavigationUtils.openActivity(this@BBPSTxnReport, TransactionReceipt::class.java, options)
                }
            }

            setInflater { viewGroup ->
                ReportRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            }
        }

        binding.rvReport.setAdapter(adapter)
    }

    /**
     * Returns NA for any value that StringUtils.isEmpty reports as empty, and otherwise returns
     * the value itself as a string.
     */
    private fun formatField(value: String?) = if (StringUtils.isEmpty(value)) "NA" else "$value"
}
