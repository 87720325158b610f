/*
 * Shows a list of AEPS transactions of the type named in the launching intent, fetched through
 * ReportViewModel and observed from its aepsTxns data. initData reads the lateinit viewModel, so
 * initViewModel must assign it first or the read throws. Each emission either clears the list and
 * shows the no-data view, or builds a new adapter whose binder fills one row per record. Tapping a
 * row packs that record into a Bundle, with label/value pairs as JSON, and opens
 * TransactionReceipt. Pull-to-refresh fetches the same type again.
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
import com.app.onstopmoney.model.AEPSTxnModel
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.formatAmount
import utils.navigate
import utils.hide
import utils.isEmptyValue
import utils.show
import utils.toJson
import utils.txnTypeLabel
import java.util.ArrayList

class AepsTxnReport : BaseActivity() {

    /**
     * The lazy value has no locking, so first access must stay on one thread; onCreate triggers it
     * through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportBinding.inflate(layoutInflater) }
    /**
     * Set in initViewModel; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ReportViewModel

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { goBack() }
    }

    override fun initData() {
        observeViewModel(viewModel)
        // Every emission swaps in a whole new adapter rather than updating rows in place.
        viewModel.aepsTxns.observe(this) { records ->
            when {
                // An empty or null list clears the rows, ends the refresh spinner and shows the
                // no-data view.
                records.isNullOrEmpty() -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.rvReport.adapter = null
                    binding.tvNoData.show()
                }
                else -> renderList(records as MutableList<AEPSTxnModel>)
            }
        }

        // The string template turns a missing extra into the text "null", so fetchReport gets
        // "null" and the title reads "null" when nothing was passed.
        val reportType = "${intent.getStringExtra("type")}"
        val reportLabel = "${intent.getStringExtra("label")}"

        // Both observer branches stop the spinner, so a refresh ends only once a new list arrives.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchReport(reportType) }
        binding.tvTitle.text = reportLabel
        viewModel.fetchReport(reportType)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderList(list: MutableList<AEPSTxnModel>) {
        binding.swipeRefresh.isRefreshing = false
        binding.tvNoData.hide()

        val adapter = BaseAdapter<AEPSTxnModel>().apply {
            setItems(list)
            setBinder { model, _, viewBinding ->

                val txnAmount = when {
                    model.txnAmount.isEmptyValue().not() -> model.txnAmount
                    model.txnValue.isEmptyValue().not() -> model.txnValue
                    else -> "NA"
                }
                // Falls back to createdAt when txnDateTime is empty; the same value goes into the
                // receipt's Date Time entry.
                val time = if (model.txnDateTime.isEmptyValue()) model.createdAt else model.txnDateTime

                with(viewBinding as ReportRowBinding) {
                    tvNumber.text = model.mobileNo
                    tvTxnId.text = model.txnId
                    tvRefNo.text = model.rrn
                    tvTxnType.text = txnTypeLabel(model.txnType)

                    // BE and MS rows show the balance passed through formatAmount, while other
                    // rows show the amount text unformatted.
                    if (model.txnType == "BE" || model.txnType == "MS") {
                        tvAmountLabel.text = "Balance"
                        tvAmount.text = if (!model.accountBalance.isEmptyValue()) "${model.accountBalance}".formatAmount() else "NA"
                    } else {
                        tvAmountLabel.text = "Amount"
                        tvAmount.apply { text = txnAmount }
                    }

                    tvStatus.text = model.status
                    tvDateTime.text = time

                    if (!model.message.isEmptyValue()) {
                        tvRemark.text = model.message
                    } else tvRemark.text = ""
                    // Remark is hidden and the data section shown for every row first, so a reused
                    // row view does not keep the previous record's visibility; only the else
                    // branch below changes them.
                    tvRemark.hide()
                    secData.show()

                    // Status is lowercased before matching, so "SUCCESS" is green; a null status
                    // falls to the red branch.
                    when (model.status?.lowercase()) {
                        "00", "success" -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                        }
                        "pending" -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                        }
                        "initiate" -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                        }
                        else -> {
                            tvStatus.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                            // A failed row shows its remark unless the message is exactly "Back
                            // Pressed", in which case the whole data section is hidden.
                            if (model.message != "Back Pressed" && model.status != "initiate") {
                                tvRemark.show()
                            } else secData.hide()
                        }
                    }

                    root.setOnClickListener {
                        // These label/value pairs reach the receipt serialized under the
                        // "response" key.
                        val result = ArrayList<BaseModel>()
                        result += BaseModel("RRN", if (model.rrn.isEmptyValue()) "NA" else "${model.rrn}")
                        result += BaseModel("Mobile No", "${model.mobileNo}")
                        result += BaseModel("Ref Id", if (!model.operatorRefId.isEmptyValue()) "${model.operatorRefId}" else "NA")
                        result += BaseModel("Date Time", "$time")

                        val bundle = Bundle().apply {
                            putString("status", model.status)
                            putString("txnTypeLabel", txnTypeLabel(model.txnType))
                            putString("txnType", "aeps")
                            putString("logo", "BANK")
                            putString("txnId", "${model.txnId}")
                            putString("isSound", "NO")

                            // Balance enquiries show the account balance as the amount
                            if (model.txnType == "BAL" || model.txnType == "BE") {
                                putString("amount", model.accountBalance)
                            } else {
                                // The row shows MS records as a balance, but this check uses BAL
                                // and BE, so an MS receipt gets txnAmount as its amount plus a
                                // separate Balance entry.
                                putString("amount", txnAmount)
                                result += BaseModel("Balance", "${model.accountBalance}")
                            }
                            putString("message", model.message)
                            putString("response", result.toJson())
                        }
                        navigate(TransactionReceipt::class.java, bundle)
                    }
                }
            }
        }.apply { setInflater { ReportRowBinding.inflate(LayoutInflater.from(it.context), it, false) } }
        // Replaces any adapter set by an earlier emission.
        with(binding.rvReport) { this.adapter = adapter }
    }

}
