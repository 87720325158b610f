/*
 * Shows a refreshable list of fund-request report rows for the report type and title passed in the
 * launching intent, and opens a receipt screen when a row is tapped. setupViewModel creates the
 * ReportViewModel. observeData then subscribes to its fundRequestReports, wires pull-to-refresh
 * and starts the first fetch. Each emission either rebuilds the adapter through setReportList or
 * clears the list. Because viewModel is lateinit, setupViewModel has to run before observeData.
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
import com.app.onstopmoney.model.FundRequestReportModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import utils.JsonUtils
import utils.NavigationUtils
import utils.formatAmount
import utils.hide
import utils.isNA
import utils.isSuccess
import utils.show

class LoadWalletFundReport : BaseActivity() {


    /**
     * LazyThreadSafetyMode.NONE skips synchronisation. The binding is first read by setContentView
     * in onCreate, on the main thread.
     */
    private val binding: ActivityReportBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportBinding.inflate(layoutInflater) }
    /**
     * Assigned only in setupViewModel. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ReportViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override fun observeData() {
        observeViewModel(viewModel)
        viewModel.fundRequestReports.observe(this){
            // Refreshing is stopped either way; an empty or null result clears the rows and
            // shows the no-data view.
            binding.swipeRefresh.isRefreshing=false
            if (!it.isNullOrEmpty()){
                binding.tvNoData.hide()
                setReportList(it as MutableList<FundRequestReportModel>)
            }else{
                binding.rvReport.adapter = null
                binding.tvNoData.show()
            }
        }
        // The string template turns a missing extra into the text "null", so neither value is ever
        // null. A missing "label" shows "null" as the title.
        val reportType="${intent.getStringExtra("type")}"
        val title="${intent.getStringExtra("label")}"
        // A refresh fetches the same report type again. Its result arrives through the observer
        // above, which stops the spinner.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchReport(reportType) }
        binding.tvTitle.text=title
        viewModel.fetchReport(reportType)
    }

    override fun setupViewModel() {
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener{                         goBack()   }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setReportList(list: MutableList<FundRequestReportModel>
    )
    {

        // A new adapter is built for every emission and replaces the previous one at the
        // setAdapter call, rather than updating it in place.
        val baseAdapter= BaseAdapter<FundRequestReportModel>()
        baseAdapter.setItems(list)
        baseAdapter.setBinder { data, position, binding->
            var bind = binding as ReportRowBinding
            bind.tvNumber.text=data.fundbank?.name
            bind.tvNumberLabel.text="Bank"
            bind.tvTxnId.text=data.id
            bind.tvRefNo.text=formatOrNA(data.refNo)
            bind.tvTxnType.text=data.paymode
            bind.tvStatus.text=data.status
            bind.tvDateTime.text=data.createdAt
            bind.tvAmountLabel.text="Amount"
            // Non-NA amounts are formatted as text; NA amounts are shown literally and never
            // formatted.
            bind.tvAmount.text=if (data.amount.isNA()) "NA" else "${data.amount}".formatAmount()
            bind.tvRemark.hide()
            bind.tvStatus.apply {
                // Status chip colour follows the lower-cased transaction state
                val status = data.status?.lowercase()
                // The status is lower-cased first. Non-success values map to orange for "pending"
                // and gray for "initiate" or "initiated"; everything else falls to red.
                if (status.isSuccess()) {
                    setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                } else {
                    when(status){
                        "pending"->setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                        "initiate", "initiated"->setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                        else -> {
                            this.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                        }
                    }
                }
            }
            bind.root.setOnClickListener {
                // These title/value pairs are serialised to JSON and passed to the receipt under
                // "response". If fundbank is null, each of the three bank lines reads "null".
                val list= arrayListOf<BaseModel>()
                list.add(BaseModel(title = "Mode", formatOrNA(data.paymode)))
                list.add(BaseModel(title = "Product", "Fund Request"))
                list.add(BaseModel(title = "Bank", "${data.fundbank?.name}\n${data.fundbank?.account}\n${data.fundbank?.branch}"))
                list.add(BaseModel(title = "Date Time", "${data.createdAt}"))

                val i = Bundle()
                i.putString("status",data.status)
                i.putString("txnTypeLabel","Fund Request")
                i.putString("txnType","fundrequest")
                i.putString("logo","BANK")
                // The receipt's txnId carries refNo, not the row's id. A null refNo becomes the
                // text "null".
                i.putString("txnId","${data.refNo}")
                i.putString("isSound","NO")
                i.putString("amount",data.amount)
                i.putString("message",data.remark)
                i.putString("response", JsonUtils.toJson(list))
                NavigationUtils.openActivity(this@LoadWalletFundReport,
                    TransactionReceipt::class.java,i)
            }
        }
        baseAdapter.setInflater { parent->
            val inflater = LayoutInflater.from(parent.context)
            return@setInflater ReportRowBinding.inflate(inflater, parent, false)

        }
        binding.rvReport.setAdapter(baseAdapter)
    }

    /**
     * Returns "NA" when isNA holds for the value. Otherwise it returns the value concatenated onto
     * an empty string.
     */
    private fun formatOrNA(value: String?): String {
        return if (value.isNA()) "NA" else "" + value
    }

}
