/*
 * Shows a list of payout transactions whose report kind and title come from the launching intent,
 * and opens a receipt screen when a row is tapped. loadTransactions observes the view model's
 * payout list, starts a fetch, and sets up pull-to-refresh to repeat it with the same type. Every
 * list it emits either shows the empty-state text or goes to showRows, which builds a new adapter
 * binding one row per payout, including a charge section. viewModel must be set by initViewModel
 * before loadTransactions reads it.
 */
package com.app.onstopmoney.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import adapter.BaseAdapter
import app.databinding.ActivityReportBinding
import app.databinding.ReportRowBinding
import app.payment.ReportViewModel
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.model.ReportPayoutTxnModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.JsonUtils
import utils.NavigationUtils
import utils.ProductNameFormatter
import utils.StringUtils
import utils.ViewUtils
import java.util.ArrayList

class PayoutTxnReport : BaseActivity() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding should only be read on
     * the main thread; onCreate's first access inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportBinding.inflate(layoutInflater) }

    /**
     * Assigned in initViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun loadTransactions() {
        observeViewModel(viewModel)
        // Each emission stops the refresh spinner in both branches, so pull-to-refresh always
        // ends.
        viewModel.getPayoutReports().observe(this) { reportList ->
            if (reportList.isNullOrEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                // Clearing the adapter removes rows from an earlier load when the new result is
                // null or empty.
                binding.rvReport.adapter = null
                ViewUtils.show(binding.tvNoData)
            }
            else {
                binding.swipeRefresh.isRefreshing = false
                ViewUtils.hide(binding.tvNoData)
                showRows(reportList)
            }
        }

        // A missing extra becomes the text "null" here, not null, and that text is what
        // fetchReport and the title receive.
        val type = "" + intent.getStringExtra("type")
        val label = "" + intent.getStringExtra("label")

        // Refresh repeats the request with the type captured at load time.
        binding.swipeRefresh.setOnRefreshListener {
            reloadData(type)
        }

        binding.tvTitle.text = label
        viewModel.fetchReport(type)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRows(reportList: List<ReportPayoutTxnModel>){
        // A fresh adapter is created on every emission; setInflater creates the row views and
        // setBinder fills them.
        val adapter = BaseAdapter<ReportPayoutTxnModel>().apply {
            setItems(reportList)

            setBinder { item, pos, rowBinding ->
                (rowBinding as ReportRowBinding).apply {
                    // The row shows apitxnid, while the receipt below is given txnid.
                    tvNumber.text = item.number

                    tvNumberLabel.text = "Number"
                    tvTxnId.text = item.apitxnid
                    tvRefNo.text = formatValue(item.refno)

                    // A null product leaves the type text null rather than calling the formatter.
                    tvTxnType.text = item.product?.let { ProductNameFormatter.format(it) }

                    tvStatus.text = item.status

                    tvDateTime.text = item.createdAt

                    tvAmountLabel.text = "Amount"
                    // The charge is not checked for emptiness, so a null charge reaches
                    // formatAmount as the text "null".
                    tvCharge.text = StringUtils.formatAmount("" + item.charge)
                    tvAmount.text = if (!StringUtils.isEmpty(item.amount)) StringUtils.formatAmount("" + item.amount) else "NA"

                    // The charge section is shown for each payout row.
                    ViewUtils.show(secCharge)

                    if (!StringUtils.isEmpty(item.description)) {
                        tvRemark.text = item.description
                    } else tvRemark.text = ""
                    // The description is always filled but hidden; only the failure branch below
                    // shows it. The receipt message uses remark instead.
                    ViewUtils.hide(tvRemark)

                    val status = item.status?.lowercase()
                    // StringUtils.isSuccess decides the green case first; anything else is matched
                    // in lowercase below.
                    if (StringUtils.isSuccess(status)) {
                        tvStatus.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                    } else {
                        when (status) {
                            "pending" -> {
                                tvStatus.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                            }

                            "initiate", "initiated" -> {
                                tvStatus.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                            }

                            else -> {
                                ViewUtils.show(tvRemark)
                                tvStatus.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                            }
                        }
                    }

                    // The receipt parameters are rebuilt from this row's item on every tap.
                    root.setOnClickListener {
                        val responseParams: ArrayList<BaseModel> = ArrayList()
                        responseParams.add(BaseModel("Number", "" + item.number))
                        responseParams.add(BaseModel("Provider Id", formatValue(item.providerId)))
                        // The "Account Holder" row comes from option2 and the "Bank" row from
                        // option4, and only the former falls back to "NA" when empty.
                        responseParams.add(BaseModel("Account Holder", formatValue(item.option2)))
                        responseParams.add(BaseModel("Product", formatValue(item.product)))
                        responseParams.add(BaseModel("Bank", "" + item.option4))
                        responseParams.add(BaseModel("Balance", StringUtils.formatAmount("" + item.balance)))
                        responseParams.add(BaseModel("Date Time", "" + item.createdAt))

                        val rBundle = Bundle()
                        rBundle.putString("status", item.status)
                        rBundle.putString("txnTypeLabel", "Payout")
                        rBundle.putString("txnType", "payout")
                        rBundle.putString("logo", "BANK")
                        rBundle.putString("txnId", "" + item.txnid)
                        rBundle.putString("isSound", "NO")
                        // Unlike the mATM report, the amount is always passed, whatever the
                        // product.
                        rBundle.putString("amount", item.amount)
                        rBundle.putString("message", item.remark)
                        rBundle.putString("response", JsonUtils.toJson(responseParams))
                        NavigationUtils.openActivity(this@PayoutTxnReport, TransactionReceipt::class.java, rBundle)
                    }
                }
            }

            setInflater { parent ->
                ReportRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }

        binding.rvReport.adapter = adapter
    }

    override fun initViewModel() {
        // The provider returns the instance kept for this activity, so data survives configuration
        // changes.
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener { goBack() }
    }

    private fun reloadData(type: String){
        viewModel.fetchReport(type)
    }

    private fun formatValue(value: String?): String{
        // Example: null or "" gives "NA", and "IMPS" is returned as is.
        return if(StringUtils.isEmpty(value)) "NA" else "" + value
    }
}
