/*
 * Shows a list of wallet transactions for the report type passed in the intent, and opens a
 * receipt screen for a tapped row. The view model is created in initViewModel, and loadData relies
 * on it. loadData then observes the view model's mainWalletReports, asks for a fetch, and wires
 * pull-to-refresh to fetch again. Each emitted list is bound through a fresh BaseAdapter. Each
 * row's click handler packs the row into a Bundle for TransactionReceipt.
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
import com.app.onstopmoney.model.ReportMainWalletTxnModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.formatAmount
import utils.isEmpty
import utils.hide
import utils.navigate
import utils.show
import utils.toJson

class MainWalletTxnReport : BaseActivity() {
    /**
     * With LazyThreadSafetyMode.NONE the binding is inflated on first access without locking, so
     * it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportBinding.inflate(layoutInflater) }
    private lateinit var viewModel: ReportViewModel

    /**
     * Set in loadData and read later by row click handlers to pick the wallet label, so rows must
     * not be tapped before loadData runs.
     */
    private lateinit var reportType: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        // loadData reads this lateinit property, so it must be set before loadData, or an
        // UninitializedPropertyAccessException is thrown.
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
    }

    override fun loadData() {
        observeViewModel(viewModel)
        // Both branches stop the refresh spinner, so a pull-to-refresh ends whether or not data
        // arrives.
        viewModel.mainWalletReports.observe(this) { reports ->
            if (reports.isNullOrEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                // Dropping the adapter clears rows left from an earlier fetch, so they don't show
                // alongside the no-data text.
                binding.rvReport.adapter = null
                binding.tvNoData.show()
                return@observe
            }
            binding.swipeRefresh.isRefreshing = false
            binding.tvNoData.hide()
            // The cast assumes the view model emits a mutable list at runtime.
            populateList(reports as MutableList<ReportMainWalletTxnModel>)
        }
        // A missing extra becomes the text "null", because a null String plus "" gives "null". For
        // example, a missing "type" extra makes reportType "null".
        reportType = intent.getStringExtra("type") + ""
        val title = intent.getStringExtra("label") + ""
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchReport(reportType)
        }
        binding.tvTitle.text = title


        viewModel.fetchReport(reportType)
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener { handleBack() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateList(data: MutableList<ReportMainWalletTxnModel>) {
        // Each emission builds a new adapter that replaces the old one wholesale, rather than
        // updating items in place.
        val adapter = BaseAdapter<ReportMainWalletTxnModel>()
        adapter.setItems(data)
        adapter.setBinder { item, _, binding ->
            val itemBinding = binding as ReportRowBinding
            itemBinding.tvNumber.text = item.number
            itemBinding.tvNumberLabel.text = "Number"

            // Fall back to udf6, then option3, when no transaction id is present
            var txnId = item.txnid
            if (isEmpty(txnId)) {
                txnId = item.udf6
            }
            if (isEmpty(txnId)) {
                txnId = item.option3
            }
            itemBinding.tvTxnId.text = txnId
            itemBinding.tvRefNo.text = formatOrNa(item.refno)
            itemBinding.tvTxnType.text = item.product
            itemBinding.tvStatus.text = item.status
            itemBinding.tvDateTime.text = item.createdAt
            itemBinding.tvAmountLabel.text = "Amount"
            // NA is shown for an empty amount. Otherwise the raw value is passed to formatAmount
            // as a string.
            itemBinding.tvAmount.text = if (isEmpty(item.amount)) "NA" else formatAmount("" + item.amount)

            var summary = "Balance ₹" + item.balance + "\n" +
                    "Profit ₹" + item.profit + "  " +
                    "Charge ₹" + item.charge
            // The description is appended only when it is longer than seven characters. For
            // example, "Success" (7) is skipped, while "Recharge done" is shown.
            if (!isEmpty(item.description) && item.description?.length!! > 7) {
                summary += "\n" + item.description
            }
            itemBinding.tvRemark.text = summary
            itemBinding.tvRemark.show()
            // Status is matched case-insensitively, so "SUCCESS" is green. A null or unlisted
            // status falls to the red background.
            itemBinding.tvStatus.setBackgroundResource(
                when (item.status?.lowercase()) {
                    "success", "00" -> R.drawable.bg_green_radius_semi_border
                    "pending" -> R.drawable.bg_orange_radius_semi_border
                    "initiate" -> R.drawable.bg_gray_radius_semi_border_r_3
                    else -> R.drawable.bg_red_radius_semi_border
                }
            )

            // The click handler captures the txnId resolved above, so the receipt gets the same
            // fallback id shown in the row.
            itemBinding.root.setOnClickListener {
                val details = mutableListOf<BaseModel>()
                details.add(BaseModel("Number", "" + item.number))
                details.add(BaseModel("Provider Id", formatOrNa(item.providerId)))
                details.add(BaseModel("Product", formatOrNa(item.product)))
                details.add(BaseModel("Type", "" + item.transType))
                details.add(BaseModel("Amount", formatAmount("" + item.amount)))
                details.add(BaseModel("Date Time", "" + item.createdAt))
                // Non-empty option2, option3 and udf6 are joined with newlines, and empty parts
                // are skipped. For example, option2 "A", option3 empty and udf6 "B" give "A\nB".
                var dsc = ""
                if (!isEmpty(item.option2)) dsc = "" + item.option2
                if (!isEmpty(dsc) && !isEmpty(item.option3)) dsc += "\n"
                if (!isEmpty(item.option3)) dsc += item.option3
                if (!isEmpty(dsc) && !isEmpty(item.udf6)) dsc += "\n"
                if (!isEmpty(item.udf6)) dsc += item.udf6
                details.add(BaseModel("Details", "" + dsc))

                val b = Bundle()
                b.putString("status", item.status)
                b.putString("txnTypeLabel", "Main Wallet")
                // This overrides the Main Wallet label set just above, only for the
                // commissionWalletStatement type.
                if (reportType == "commissionWalletStatement") b.putString(
                    "txnTypeLabel",
                    "Commission Wallet"
                )
                b.putString("txnType", "wallet")
                b.putString("logo", "BANK")
                b.putString("txnId", txnId)
                b.putString("isSound", "NO")
                b.putString("amount", item.amount)
                b.putString("message", item.description)
                // The label/value pairs travel as one JSON string, because the Bundle holds only
                // strings here.
                b.putString("response", toJson(details))

                navigate(TransactionReceipt::class.java, b)
            }
        }
        // Each row is inflated as a ReportRowBinding, which the binder above casts back to.
        adapter.setInflater { p -> ReportRowBinding.inflate(LayoutInflater.from(p.context), p, false) }
        binding.rvReport.adapter = adapter
    }

    /**
     * Returns "NA" for empty input. Otherwise it returns the value as a string.
     */
    private fun formatOrNa(v: String?): String {
        return if (isEmpty(v)) "NA" else "" + v
    }
}
