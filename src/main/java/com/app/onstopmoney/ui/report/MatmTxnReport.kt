/*
 * Shows a list of mATM transactions whose report kind and title come from the launching intent,
 * and opens a receipt screen when a row is tapped. loadTransactions observes the view model's mATM
 * report list, asks it to fetch, and sets up pull-to-refresh to repeat the same fetch. Each list
 * it emits either shows the empty-state text or is handed to showRows, which builds a fresh
 * adapter that binds one row per transaction. viewModel must be assigned by initViewModel before
 * loadTransactions touches it.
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
import com.app.onstopmoney.model.ReportMatmTxnModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.JsonUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.ViewUtils
import java.util.ArrayList

class MatmTxnReport : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this binding must only be read from the main
     * thread; onCreate's first access inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportBinding.inflate(layoutInflater) }

    /**
     * Reading this in loadTransactions before initViewModel has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun loadTransactions() {
        observeViewModel(viewModel)
        // Both branches stop the refresh spinner, so a pull-to-refresh ends whether the result has
        // rows or not.
        viewModel.getMatmReports().observe(this) { reportList ->
            if (reportList.isNullOrEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                // Dropping the adapter clears rows left from an earlier load when the new result
                // is null or empty.
                binding.rvReport.adapter = null
                ViewUtils.show(binding.tvNoData)
            }
            else {
                binding.swipeRefresh.isRefreshing = false
                ViewUtils.hide(binding.tvNoData)
                showRows(reportList)
            }
        }

        // Concatenating with "" turns a missing extra into the text "null", so with no "type"
        // extra, fetchReport receives "null".
        val type = "" + intent.getStringExtra("type")
        val label = "" + intent.getStringExtra("label")

        // Refresh reuses the type captured here, so it repeats the first request.
        binding.swipeRefresh.setOnRefreshListener {
            reloadData(type)
        }

        binding.tvTitle.text = label
        viewModel.fetchReport(type)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRows(reportList: List<ReportMatmTxnModel>){
        // A new adapter is built on every emission; the inflater makes each row view and the
        // binder fills it from its item.
        val adapter = BaseAdapter<ReportMatmTxnModel>().apply {
            setItems(reportList)

            setBinder { item, pos, rowBinding ->
                (rowBinding as ReportRowBinding).apply {
                    tvNumber.text = item.mobile

                    tvTxnId.text = item.mytxnid
                    tvRefNo.text = item.payid
                    tvTxnType.text = StringUtils.getTxnTypeLabel(item.matmtype)

                    // Types BE and MS show the balance in place of the amount; an empty value
                    // shows "NA" and is not formatted.
                    if(item.matmtype == "BE" || item.matmtype == "MS") {
                        tvAmountLabel.text = "Balance"
                        tvAmount.text = if (!StringUtils.isEmpty(item.balance)) StringUtils.formatAmount("" + item.balance) else "NA"
                    } else {
                        tvAmountLabel.text = "Amount"
                        tvAmount.text = if (!StringUtils.isEmpty(item.amount)) StringUtils.formatAmount("" + item.amount) else "NA"
                    }

                    tvStatus.text = item.status
                    tvDateTime.text = item.createdAt

                    if (!StringUtils.isEmpty(item.remark)) {
                        tvRemark.text = item.remark
                    } else tvRemark.text = ""
                    // The remark is always filled but hidden here; only the failure branch below
                    // makes it visible.
                    ViewUtils.hide(tvRemark)

                    // Lowercasing lets "SUCCESS" match, and "00" also counts as success; a null
                    // status falls to else, giving a red badge with the remark shown.
                    when (item.status?.lowercase()) {
                        "success", "00" -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                        }

                        "pending" -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                        }

                        "initiate" -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                        }

                        else -> {
                            ViewUtils.show(tvRemark)
                            tvStatus.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                        }
                    }

                    // The receipt data is rebuilt from this row's item each time the row is
                    // tapped.
                    root.setOnClickListener {
                        val responseParams: ArrayList<BaseModel> = ArrayList()
                        // formatValue shows "NA" for empty fields, while fields joined with ""
                        // show "null" when the model value is null.
                        responseParams.add(BaseModel("RRN", formatValue(item.payid)))
                        responseParams.add(BaseModel("Mobile No", "" + item.mobile))
                        responseParams.add(BaseModel("Bank", formatValue(item.bank)))
                        // The "Card No" row is filled from authcode.
                        responseParams.add(BaseModel("Card No", formatValue(item.authcode)))
                        responseParams.add(BaseModel("Date Time", "" + item.createdAt))

                        val rBundle = Bundle()
                        rBundle.putString("status", item.status)
                        rBundle.putString("txnTypeLabel", StringUtils.getTxnTypeLabel(item.matmtype))
                        rBundle.putString("txnType", "matm")
                        rBundle.putString("logo", "MATM")
                        rBundle.putString("txnId", "" + item.mytxnid)
                        rBundle.putString("isSound", "NO")

                        // For BAL or BE the receipt amount is blank; every other type passes the
                        // amount and appends a Balance row after Date Time.
                        if(item.matmtype == "BAL" || item.matmtype == "BE") {
                            rBundle.putString("amount", "")
                        }
                        else {
                            rBundle.putString("amount", item.amount)
                            responseParams.add(BaseModel("Balance", "" + item.balance))
                        }

                        rBundle.putString("message", item.remark)
                        rBundle.putString("response", JsonUtils.toJson(responseParams))
                        NavigationUtils.openActivity(this@MatmTxnReport, TransactionReceipt::class.java, rBundle)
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
        // ViewModelProvider hands back the instance already kept for this activity, so the report
        // survives configuration changes.
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener { goBack() }
    }

    private fun reloadData(type: String){
        viewModel.fetchReport(type)
    }

    private fun formatValue(value: String?): String{
        // Example: null or empty gives "NA", and "HDFC" is returned unchanged.
        return if(StringUtils.isEmpty(value)) "NA" else "" + value
    }
}
