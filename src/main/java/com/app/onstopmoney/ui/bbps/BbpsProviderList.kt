/*
 * Lists the bill providers of one category and pays a bill with the provider the user picks.
 * initViews reads the category, sets the title and asks BbpsViewModel for providers. The providers
 * observer rebuilds the list, and tapping a row opens a bottom sheet with one field per provider
 * input plus Amount. Continue checks every field and the mobile number, builds the request body
 * and calls payBill. billResult then opens TransactionReceipt and closes this screen, and the last
 * tapped provider is kept in provider so the receipt can show its logo.
 */
package com.app.onstopmoney.ui.bbps

import adapter.BaseAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityBbpsProviderListBinding
import app.databinding.BbpsInputSheetBinding
import app.databinding.ItemBbpsInputBinding
import app.databinding.ItemBbpsProviderBinding
import app.payment.BbpsViewModel
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject
import utils.JsonUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.ViewUtils

/**
 * The bill providers of one category (the service slug it is started with); a tap opens the
 * input sheet, whose Continue pays the bill and opens the receipt.
 */
class BbpsProviderList : BaseActivity() {

    private lateinit var viewModel: BbpsViewModel
    private var category = ""
    /**
     * The provider of the most recently opened input sheet; openReceipt reads its logo from here,
     * and before any tap it is an empty object, so optString gives an empty logo.
     */
    private var provider = JSONObject()
    private val binding: ActivityBbpsProviderListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBbpsProviderListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActivity()
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[BbpsViewModel::class.java]
        category = "" + intent.getStringExtra(NavigationUtils.EXTRA_TYPE)
        // Only the first character is raised, e.g. "electricity" is shown as "Electricity".
        binding.tvTitle.text = category.replaceFirstChar { it.uppercase() }
        binding.rvProvider.layoutManager = LinearLayoutManager(this)
        viewModel.fetchProviders(category)
    }

    override fun bindListeners() {
        binding.btnBack.setOnClickListener { goBack() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeViewModel(viewModel, true)
        // Each emission builds a new adapter over the whole list; an empty list makes tvNoData
        // visible.
        viewModel.providers.observe(this) { list ->
            ViewUtils.setVisible(binding.tvNoData, list.isEmpty())
            binding.rvProvider.adapter = BaseAdapter<JSONObject>().apply {
                setItems(list)
                setBinder { item, _, viewBinding ->
                    val row = viewBinding as ItemBbpsProviderBinding
                    row.tvName.text = item.optString("providername")
                    ViewUtils.loadImage(row.imgLogo, item.optString("logo"))
                    row.root.setOnClickListener { showInputSheet(item) }
                }
                setInflater { parent -> ItemBbpsProviderBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
            }
        }
        // openReceipt finishes this activity, so a payment result leaves the provider list.
        viewModel.billResult.observe(this) { txn -> openReceipt(txn) }
    }

    private fun showInputSheet(item: JSONObject) {
        provider = item
        val sheet = BbpsInputSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme).apply {
            setContentView(sheet.root)
        }
        sheet.tvTitle.text = item.optString("providername")
        // The provider's own inputs, then the amount.
        val inputs = item.optJSONArray("inputs")
        // With inputs [{"label":"Consumer Number","name":"canumber"}] the labels become ["Consumer
        // Number","Amount"]; with no inputs array the sheet shows only Amount.
        val labels = ArrayList<String>()
        for (i in 0 until (inputs?.length() ?: 0)) labels.add(inputs!!.getJSONObject(i).optString("label"))
        labels.add("Amount")
        // fields[i] is filled when row i is bound, so one index points to a label, its EditText
        // and, for every label but the last, the same entry in inputs.
        val fields = arrayOfNulls<EditText>(labels.size)
        sheet.rvInput.layoutManager = LinearLayoutManager(this)
        sheet.rvInput.adapter = BaseAdapter<String>().apply {
            setItems(labels)
            setBinder { label, position, viewBinding ->
                val row = viewBinding as ItemBbpsInputBinding
                row.etInput.hint = label
                fields[position] = row.etInput
            }
            setInflater { parent -> ItemBbpsInputBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
        }
        sheet.imgClose.setOnClickListener { dialog.dismiss() }
        sheet.btnContinue.setOnClickListener {
            val body = JSONObject()
            for (i in labels.indices) {
                // A field whose row has not been bound is still null here and counts as empty.
                val value = fields[i]?.let { ViewUtils.getText(it) } ?: ""
                // Checks run in label order and stop at the first empty field, naming it in the
                // toast, e.g. "Please enter Amount".
                if (StringUtils.isEmpty(value)) {
                    showToast("Please enter " + labels[i])
                    return@setOnClickListener
                }
                // Every index but the last maps to inputs, so inputs!! is reached only when the
                // array had entries, and the last label, Amount, goes under "amount". With the
                // example above the body becomes {"canumber": "...", "amount": "500"} before
                // providerId and mobile are added.
                if (i < labels.size - 1) body.put(inputs!!.getJSONObject(i).optString("name"), value)
                else body.put("amount", value)
            }
            val mobile = ViewUtils.getText(sheet.etInputMobile)
            if (StringUtils.isEmpty(mobile)) {
                showToast("Please enter mobile number")
                return@setOnClickListener
            }
            body.put("providerId", item.optString("providerId"))
            body.put("mobile", mobile)
            dialog.dismiss()
            viewModel.payBill(body)
        }
        dialog.show()
    }

    private fun openReceipt(txn: JSONObject) {
        val response = ArrayList<BaseModel>()
        // The receipt rows are label and value pairs; the transaction's option1 to option4 fields
        // are shown as consumer number, bill number, due date and customer.
        response.add(BaseModel("RRN", txn.optString("apitxnid")))
        response.add(BaseModel("Mobile No", txn.optString("mobile")))
        response.add(BaseModel("Customer", txn.optString("option4")))
        response.add(BaseModel("Consumer No", txn.optString("option1")))
        response.add(BaseModel("Bill No", txn.optString("option2")))
        response.add(BaseModel("Due Date", txn.optString("option3")))
        response.add(BaseModel("Provider Name", txn.optString("providername")))
        response.add(BaseModel("Date Time", txn.optString("createdAt")))
        val bundle = Bundle()
        bundle.putString("status", txn.optString("status"))
        bundle.putString("txnTypeLabel", "Bill Payment")
        bundle.putString("txnType", "bbps")
        bundle.putString("logo", provider.optString("logo"))
        bundle.putString("txnId", txn.optString("txnid"))
        bundle.putString("amount", txn.optString("amount"))
        bundle.putString("message", txn.optString("description"))
        bundle.putString("response", JsonUtils.toJson(response))
        // TransactionReceipt reads these extra names: response carries the rows as JSON, and logo
        // carries the tapped provider's image address.
        NavigationUtils.openActivity(this, TransactionReceipt::class.java, bundle)
        // Finishing removes the list from the back stack, so leaving the receipt does not come
        // back here.
        finish()
    }
}
