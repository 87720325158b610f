/*
 * Shows the recharge transaction report for the type passed in the intent. loadData observes
 * ReportViewModel.rechargeReports, wires swipe-to-refresh to fetch again, then fetches. Each
 * non-empty result replaces the RecyclerView adapter with a new BaseAdapter, whose binder fills
 * the rows and colours them by status. Tapping a row opens TransactionReceipt with the row's
 * fields in a Bundle. viewModel is lateinit, so initViewModel must run before loadData.
 */
package com.app.onstopmoney.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import adapter.BaseAdapter
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.model.RechargeReportModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import app.databinding.ActivityReportBinding
import app.databinding.ReportRowBinding
import app.payment.ReportViewModel
import utils.JsonUtils
import utils.NavigationUtils
import utils.ProductNameFormatter
import utils.StringUtils
import utils.ViewUtils

class RechargeTxnReport : BaseActivity() {

    private lateinit var viewModel: ReportViewModel
    /**
     * Built on first access, the setContentView call in onCreate; LazyThreadSafetyMode.NONE skips
     * locking, so it must only be read on the main thread.
     */
    private val binding: ActivityReportBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportBinding.inflate(layoutInflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateList(list: List<RechargeReportModel>) {

        // A fresh adapter is set for every emitted list, so the whole list is replaced rather than
        // diffed.
        binding.rvReport.setAdapter(
            BaseAdapter<RechargeReportModel>().apply {
                setItems(list)
                setBinder { item, _, viewBinding ->
                    val bindingRow = viewBinding as ReportRowBinding
                    bindingRow.tvNumber.setText(item.number)
                    bindingRow.tvTxnId.setText(item.txnid)
                    bindingRow.tvRefNo.setText(item.refno)
                    bindingRow.tvTxnType.setText(item.product?.let { ProductNameFormatter.format(it) })
                    bindingRow.tvStatus.setText(item.status)
                    bindingRow.tvDateTime.setText(item.createdAt)
                    bindingRow.tvAmountLabel.setText("Amount")
                    // A blank amount shows "NA"; otherwise the amount is formatted by
                    // StringUtils.formatAmount.
                    bindingRow.tvAmount.setText(if (StringUtils.isEmpty(item.amount)) "NA" else StringUtils.formatAmount("" + item.amount))
                    if (!StringUtils.isEmpty(item.description))
                        bindingRow.tvRemark.setText(item.description)

                    // The remark starts hidden, the status switch shows it only for unrecognised
                    // statuses, and the check after it hides it again when there is no
                    // description; for example "FAILED" with a description gets a red badge and a
                    // visible remark, while "Success" gets a green badge and no remark.
                    ViewUtils.hide(bindingRow.tvRemark)

                    // Lowercasing makes "SUCCESS" and "Success" match; a null status falls to the
                    // red else branch.
                    when (item.status?.lowercase()) {
                        "00", "success" -> bindingRow.tvStatus.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                        "pending" -> bindingRow.tvStatus.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                        "initiate" -> bindingRow.tvStatus.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                        else -> {
                            ViewUtils.show(bindingRow.tvRemark)
                            bindingRow.tvStatus.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                        }
                    }

                    if (StringUtils.isEmpty(item.description)) {
                        ViewUtils.hide(bindingRow.tvRemark)
                    }
                    bindingRow.root.setOnClickListener {
                        // Built at tap time from the tapped item; this local list shadows the
                        // populateList parameter.
                        val list = ArrayList<BaseModel>().apply {
                            add(BaseModel("Mobile No","${item.number}"))
                            add(BaseModel("Provider Id",valueOrNA(item.providerId)))
                            add(BaseModel("Provider Name",valueOrNA(item.providername)))
                            add(BaseModel("Product",valueOrNA(item.product)))
                            add(BaseModel("Date Time","${item.createdAt}"))

                        }
                        NavigationUtils.openActivity(
                            this@RechargeTxnReport,
                            TransactionReceipt::class.java, Bundle().apply {
                                putString("status", item.status)
                                putString("txnTypeLabel", "Recharge")
                                putString("txnType", "recharge")
                                putString("logo", "BANK")
                                putString("txnId", "${item.txnid}")
                                putString("isSound", "NO")
                                putString("amount", item.amount)
                                putString("message", item.description)
                                // The label/value pairs reach the receipt screen as one JSON
                                // string under "response".
                                putString("response", JsonUtils.toJson(list))
                            })
                    }

                }
                // The binder above casts each row to ReportRowBinding, which holds because this
                // factory creates every row.
                setInflater(RechargeCellFactory)
            }
        )
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun loadData() {
        observeViewModel(viewModel)
        viewModel.rechargeReports.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding.swipeRefresh.setRefreshing(false)
                binding.rvReport.setAdapter(null)
                ViewUtils.show(binding.tvNoData)
                return@observe
            }
            binding.swipeRefresh.setRefreshing(false)
            ViewUtils.hide(binding.tvNoData)
            populateList(list)
        }
        // Prefixing with an empty string turns the nullable extras into non-null Strings for
        // fetchReport and setText.
        val type = "" + intent.getStringExtra("type")
        val subHeader = "" + intent.getStringExtra("label")
        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh fetches the same type again; the observer above stops the spinner
            // when data arrives.
            viewModel.fetchReport(type)
        }
        binding.tvTitle.setText(subHeader)
        viewModel.fetchReport(type)

    }

    /**
     * Returns "NA" whenever StringUtils.isEmpty reports the value empty, otherwise the value as
     * text.
     */
    private fun valueOrNA(value:String?):String{
       return  if(StringUtils.isEmpty(value)) "NA" else "$value"
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
    }

    override fun setListeners() {
        // The back arrow calls goBack.
        binding.ivBack.setOnClickListener {
            goBack()
        }

    }
}
