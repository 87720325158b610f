/*
 * Shows a list of AEPS wallet transactions, fetched through ReportViewModel for the report type
 * passed in the intent, and opens a receipt screen when a row is tapped. initObservers wires the
 * flow: it subscribes to aepsWalletTxns, reads the type and label extras, hooks pull-to-refresh to
 * the same fetch and starts the first fetch. Each emitted list either clears the rows and shows
 * the no-data view, or goes to renderList, whose binder fills a row and attaches a click handler
 * that packs the row's fields into a Bundle for TransactionReceipt.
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
import com.app.onstopmoney.model.AEPSWalletTxnModel
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.JsonUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.ViewUtils

class AepsWalletTxnReport : BaseActivity() {

    /**
     * Set in initViewModel; because it is lateinit, reading it in initObservers before that call
     * throws.
     */
    private lateinit var viewModel: ReportViewModel
    /**
     * Inflated once on first access, and every later access returns the same views that
     * setContentView attached.
     */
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
        viewModel.aepsWalletTxns.observe(this) { list ->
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

        // The string templates turn a missing extra into the text "null" instead of a null value,
        // so fetchReport and the title always receive a non-null string.
        val type = "${intent.getStringExtra("type")}"
        val title = "${intent.getStringExtra("label")}"

        binding.swipeRefresh.apply {
            // Pull-to-refresh fetches the same type again, and the observer above stops the
            // spinner when the new list arrives.
            setOnRefreshListener { refreshData(type) }
        }

        binding.tvTitle.text = title
        viewModel.fetchReport(type)
    }

    private fun refreshData(type: String) = viewModel.fetchReport(type)

    @SuppressLint("NotifyDataSetChanged")
    private fun renderList(list: List<AEPSWalletTxnModel>) {
        // A new adapter is built for every emitted list instead of updating the existing one.
        val adapter = BaseAdapter<AEPSWalletTxnModel>().apply {
            setItems(list)
            setBinder { item, _, bind ->
                bind as ReportRowBinding
                bind.tvNumber.text = item.mobile
                bind.tvTxnId.text = item.txnid // transactionId
                // When aepstype is empty, the server remark is shown as the type label.
                val txnType =
                    if (StringUtils.isEmpty(item.aepstype)) item.remark else StringUtils.getTxnTypeLabel(
                        item.aepstype
                    )
                bind.tvTxnType.text = txnType

                // The reference is used both on the row and as Pay Id on the receipt: payid if
                // present, else refno, else option3; for example, an empty payid with refno "R12"
                // gives "R12".
                val payId: String? = when {
                    !StringUtils.isEmpty(item.payid) -> item.payid
                    !StringUtils.isEmpty(item.refno) -> item.refno
                    else -> item.option3
                }

                bind.tvRefNo.text = payId

                var msg = "Charge - ₹${item.charge}, Profit - ₹${item.profit}"
                // Descriptions exactly ten characters long are not added to the charge and profit
                // line.
                if (!StringUtils.isEmpty(item.description) && item.description?.length != 10)
                    msg += "\n${item.description}"

                bind.tvRemark.apply {
                    ViewUtils.show(this)
                    text = msg
                }

                // BE and MS rows show the balance, and all other types show the amount; either one
                // falls back to NA when it is empty.
                when (item.aepstype) {
                    "BE",
                    "MS" -> {
                        bind.tvAmountLabel.text = "Balance"
                        bind.tvAmount.text =
                            if (!StringUtils.isEmpty(item.balance)) StringUtils.formatAmount("${item.balance}") else "NA"
                    }

                    else -> {
                        bind.tvAmountLabel.text = "Amount"
                        bind.tvAmount.text =
                            if (!StringUtils.isEmpty(item.amount)) StringUtils.formatAmount("${item.amount}") else "NA"
                    }
                }
                bind.tvStatus.text = item.status

                // createdAt is preferred, with updatedAt as the fallback, and the chosen value is
                // also sent to the receipt.
                val dateTime =
                    if (StringUtils.isEmpty(item.createdAt)) item.updatedAt else item.createdAt
                bind.tvDateTime.text = dateTime

                // update status background
                val background = when (item.status?.lowercase()) {
                    "success", "00" -> R.drawable.bg_green_radius_semi_border
                    "pending" -> R.drawable.bg_orange_radius_semi_border
                    "initiate" -> R.drawable.bg_gray_radius_semi_border_r_3
                    else -> R.drawable.bg_red_radius_semi_border
                }

                // Status is matched in lower case: "SUCCESS" and "00" get green, pending gets
                // orange, initiate gets gray, and anything else, null included, gets red.
                bind.tvStatus.setBackgroundResource(background)

                // Set the on click listener for the item view
                bind.root.setOnClickListener { v ->

                    val responseList: MutableList<BaseModel> = mutableListOf()
                    // The receipt's detail rows are label and value pairs, serialized to JSON
                    // under the response key.
                    responseList.add(BaseModel("Pay Id", "$payId"))

                    val aadharNo = if (StringUtils.isEmpty(item.aadhar)) "NA" else "${item.aadhar}"
                    responseList.add(BaseModel("Aadhar", aadharNo))
                    responseList.add(BaseModel("Mobile No", "${item.mobile}"))

                    responseList.add(BaseModel("Date Time", "$dateTime"))

                    val options = Bundle().apply {
                        putString("status", item.status)
                        putString("txnTypeLabel", txnType)
                        putString("txnType", "aepsWallet")
                        putString("logo", "BANK")
                        putString("txnId", "${item.txnid}")
                        putString("isSound", "NO")
                        // The receipt uses different type codes from the row label: BAL and BE
                        // send the balance as the amount, while every other type adds a Balance
                        // row and sends the amount.
                        when (item.aepstype) {
                            "BAL",
                            "BE" -> {
                                putString("amount", item.balance)
                            }

                            else -> {
                                responseList.add(BaseModel("Balance", "₹${item.balance}"))

                                // A null or non-numeric amount counts as zero.
                                if ((item.amount?.toDoubleOrNull() ?: 0.0) > 0) {
                                    putString("amount", item.amount)
                                } else {
                                    // A parsed value that is not above zero, for example "0.00",
                                    // sends an empty amount, while "150.5" passes through
                                    // unchanged.
                                    putString("amount", "")
                                }
                            }
                        }
                        putString("message", item.description)
                        putString("response", JsonUtils.toJson(responseList))
                    }
                    NavigationUtils.openActivity(
                        this@AepsWalletTxnReport,
                        TransactionReceipt::class.java,
                        options
                    )
                }
            }

            // Each row is inflated as ReportRowBinding, which the binder above casts back to.
            setInflater { viewGroup ->
                ReportRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            }
        }

        binding.rvReport.setAdapter(adapter)
    }
}
