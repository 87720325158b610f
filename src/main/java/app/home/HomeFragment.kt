/*
 * Shows a two-level menu of services, routes each tapped service to its own flow, and passes
 * results from two external transaction screens back to WalletViewModel. onViewCreated gets the
 * view model, observeViewModel subscribes to its LiveData and then calls fetchServices. The
 * services list fills the side menu, and tapping a row fills the sub-service grid. For micro ATM,
 * the dialog fills the transType and amount fields, the matmInitiate observer starts XMatmTxn, and
 * onActivityResult reuses those same fields. AEPS results come back instead as a JSONObject on
 * EventBus, received only between onStart and onStop.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import adapter.BaseAdapter
import base.BaseFragment
import com.app.onstopmoney.R
import com.app.onstopmoney.model.AepsInitiate
import com.app.onstopmoney.model.ServiceModel
import com.app.onstopmoney.ui.bbps.BbpsProviderList
import com.app.onstopmoney.ui.payout.ActivityBenList
import com.app.onstopmoney.ui.recharge.ActivityEnterNumber
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.DialogMicroAtmBinding
import app.home.FundDialogsKt.openRemitterDialog
import app.home.FundDialogsKt.showAepsReceipt
import app.home.FundDialogsKt.showMatmReceipt
import app.databinding.FragmentHomeBinding
import app.databinding.HomeServicesChildItemBinding
import app.databinding.SideMenuItemBinding
import ipayaeps.mobile.sdk.ui.IPayAepsMainActivity
import pritelio.mobile.sdk.ui.XMatmTxn
import logger.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.payment.WalletViewModel
import utils.JsonUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.ViewUtils

class HomeFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: WalletViewModel
    /**
     * Set by the matmInitiate observer and read in onActivityResult as the clientRefId when the
     * returned data has none.
     */
    private lateinit var matmClientRefId: String
    /**
     * Stored when the AEPS screen is launched; onEvent uses its clientRefId and mobileNo when a
     * response has no "data" object.
     */
    private lateinit var aepsInitiateModel: AepsInitiate

    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Shared by the dialog handlers, the XMatmTxn intent extras and the result JSON.
     * showMicroAtmDialog does not reset it, so a reopened dialog keeps the last radio choice.
     */
    private var transType = "BE"
    /**
     * "0" for a balance enquiry, otherwise the entered text. It is sent as an intent extra and
     * used as txnAmount when the result lacks one.
     */
    private var amount = "0"
    /**
     * Builds a new bottom sheet on each call. The local binding hides the fragment's binding
     * field, so each handler is passed the dialog binding.
     */
    private fun showMicroAtmDialog() {
        val binding = DialogMicroAtmBinding.inflate(layoutInflater)
        val bottomSheet = BottomSheetDialog(
            requireContext(),
            R.style.BottomCurvedSheetDialogTheme
        )
        bottomSheet.setContentView(binding.root)
        binding.btnCancel.setOnClickListener {
            onDismissClicked(bottomSheet, it)
        }
        binding.rbBalance.setOnClickListener {
            onBalanceEnquiryClicked(binding, it)
        }
        binding.rbCashWithdraw.setOnClickListener {
            onCashWithdrawalClicked(binding, it)
        }
        binding.btnContinue.setOnClickListener {
            onMicroAtmSubmitClicked(binding, bottomSheet, it)
        }
        bottomSheet.show()
    }

    private fun onBalanceEnquiryClicked(binding: DialogMicroAtmBinding, view: View) {
        transType = "BE"
        ViewUtils.hide(binding.secAmount)
    }

    private fun onCashWithdrawalClicked(binding: DialogMicroAtmBinding, view: View) {
        transType = "CW"
        ViewUtils.show(binding.secAmount)
    }

    private fun onDismissClicked(bottomSheet: BottomSheetDialog, view: View) {
        bottomSheet.dismiss()
    }

    private fun onMicroAtmSubmitClicked(
        binding: DialogMicroAtmBinding,
        bottomSheet: BottomSheetDialog,
        view: View
    ) {
        // Forcing "0" here stops an amount typed during an earlier withdrawal from being sent with
        // a balance enquiry.
        if (transType == "BE") {
            amount = "0"
        } else {
            amount = ViewUtils.getText(binding.etAmount)
            // An amount under 10, or one that is not a whole number, is rejected with the same
            // "enter amount" message as an empty one.
            if (StringUtils.isEmpty(amount) || (amount.toIntOrNull() ?: 0) < 10) {
                showMessage("Please enter amount", 2)
                return
            }
        }
        // The sheet is dismissed only after validation passes, so rejected input leaves it open
        // for correction.
        bottomSheet.dismiss()

        // The response arrives through the matmInitiate observer, which reads transType and amount
        // as they stand at that moment.
        viewModel.initiateMatmTransaction(transType, amount)
    }

    /**
     * Each call makes a new adapter that replaces the grid's previous one; an empty list clears
     * the grid.
     */
    private fun setupSubServices(list: List<ServiceModel>) {
        val adapter = BaseAdapter<ServiceModel>()
        adapter.setItems(list)
        adapter.setBinder({ item, position, viewBinding ->
            val binding = viewBinding as HomeServicesChildItemBinding
            ViewUtils.loadImage(binding.imgIcon, item.iconUrl)
            binding.tvServiceMore.setText(item.serviceName)
            binding.root.setOnClickListener {
                onServiceClicked(item)
            }
        })
        adapter.setInflater {
            HomeServicesChildItemBinding.inflate(
                LayoutInflater.from(it.context),
                it,
                false
            )
        }
        binding.rvSubServices.setAdapter(adapter)
    }

    private fun setupServices(list: List<ServiceModel>) {
        // A local captured by the binder and the click closures, so the selection belongs to this
        // adapter and starts on row 0.
        var selectedPos = 0
        val adapter = BaseAdapter<ServiceModel>()
        adapter.setItems(list)
        adapter.setBinder({ item, position, viewBinding ->
            val binding = viewBinding as SideMenuItemBinding
            binding.tvProductName.setText(item.serviceName)
            ViewUtils.setVisible(binding.ivBottomCorner, selectedPos == position)
            ViewUtils.setVisible(binding.ivTopCorner, selectedPos == position)
            ViewUtils.setVisible(binding.appCompatImageView2, selectedPos == position)
            if (selectedPos == position) {
                ViewUtils.setTextColorRes(binding.tvProductName, R.color.colorPrimary_Deep)
            } else {
                ViewUtils.setTextColorRes(binding.tvProductName, com.mosambee.lib.R.color.white)
            }
            binding.layoutItem.setOnClickListener {
                // Qualified with this@HomeFragment because binding inside this lambda is the row
                // binding.
                this@HomeFragment.binding.tvServiceTitle.setText(item.serviceName)
                // RecyclerView rebinds both rows after this handler returns, when selectedPos
                // already holds the new position. The old row then draws unselected and the tapped
                // row selected.
                adapter.notifyItemChanged(selectedPos)
                selectedPos = position
                adapter.notifyItemChanged(position)

                // A null or empty subService list clears the grid instead of leaving the previous
                // service's items.
                if (item.subService.isNullOrEmpty()) {
                    setupSubServices(listOf())
                } else {
                    setupSubServices(item.subService!!)
                }
            }
        })
        adapter.setInflater {
            SideMenuItemBinding.inflate(
                LayoutInflater.from(it.context),
                it,
                false
            )
        }
        binding.rvServices.setAdapter(adapter)

        // The title and grid are seeded only when the first service has sub-services, even though
        // row 0 is always drawn as selected; an empty list seeds nothing.
        val firstSubList = list.firstOrNull()?.subService;
        if (!firstSubList.isNullOrEmpty()) {
            binding.tvServiceTitle.setText(list[0].serviceName)
            setupSubServices(firstSubList)
        }
    }

    fun setupViews() {
    }

    /**
     * Only an isActive value of exactly "active" is routed. The slug is matched in lower case, so
     * "AEPS" also starts the AEPS flow; a null slug matches no branch and falls to else.
     */
    private fun onServiceClicked(selectedModel: ServiceModel) {
        if (selectedModel.isActive == "active") {
            when (selectedModel.serviceSlug?.lowercase()) {
                "aeps" -> viewModel.fetchAepsInitiate()

                "payout" -> {
                    // Opens the remitter dialog in its default state: not registered, with an
                    // empty mobile.
                    startTransactionInternal()
                }

                "dmt" -> {
                    showMessage("Under Development", 2)
                }

                "mobile" -> {
                    NavigationUtils.openActivity(
                        this,
                        ActivityEnterNumber::class.java,
                        "MOBILE"
                    )

                }

                "dth" -> {
                    NavigationUtils.openActivity(this, ActivityEnterNumber::class.java, "DTH")
                }


                "microatm" -> showMicroAtmDialog()

                else -> {
                    if (StringUtils.isEmpty(selectedModel.serviceSlug)) {
                        showMessage("Type is not viable", 3)
                    } else {
                        NavigationUtils.openActivity(
                            this,
                            BbpsProviderList::class.java,
                            "" + selectedModel.serviceSlug
                        )
                    }
                }
            }
        } else {
            // An inactive service shows its serviceRemark, or "Under Development" when the remark
            // is empty.
            showMessage(
                if (StringUtils.isEmpty(selectedModel.serviceRemark)) "Under Development"
                else selectedModel.serviceRemark, 2
            )
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner. fetchServices is called last, so the services
     * observer is in place before the fetch starts.
     */
    fun observeViewModel() {
        observeBaseState(viewModel)
        viewModel.loading.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(binding.progressBar, it)
        }
        viewModel.services.observe(viewLifecycleOwner) {
            setupServices(it)
        }
        // Reopens the remitter dialog in registered mode, filled with the returned mobile.
        viewModel.registeredMobile.observe(viewLifecycleOwner) {
            startTransactionInternal(true, it)
        }
        // Shows the result message, then passes its status to fetchBeneficiaries; the
        // beneficiaries observer below opens ActivityBenList with that mobile.
        viewModel.baseResult.observe(viewLifecycleOwner) {
            showMessage(it.message, 1)
            viewModel.fetchBeneficiaries(it.status)
        }
        viewModel.beneficiaries.observe(viewLifecycleOwner) {
            val intent = Intent(requireActivity(), ActivityBenList::class.java)
            intent.putExtra("mobile", it.mobile)
            startActivity(intent)
        }
        // The model is kept so onEvent can add its clientRefId and mobileNo to a response that
        // carries no data.
        viewModel.aepsInitiate.observe(viewLifecycleOwner) {
            aepsInitiateModel = it
            val intent = Intent(requireActivity(), IPayAepsMainActivity::class.java)
            intent.putExtra("mobile", it.mobileNo)
            intent.putExtra("appId", it.appId)
            intent.putExtra("appSecret", it.appSecret)
            intent.putExtra("clientRefId", it.clientRefId)
            startActivity(intent)
        }
        viewModel.matmInitiate.observe(viewLifecycleOwner) {
            // Stored as a non-null String for later use as the fallback clientRefId in
            // onActivityResult.
            matmClientRefId = "" + it.clientRefId
            val intent = Intent(requireActivity(), XMatmTxn::class.java)
            intent.putExtra("merchantCode", it.merchantCode)
            intent.putExtra("mobile", it.mobileNo)
            intent.putExtra("appId", it.appId)
            intent.putExtra("appSecret", it.appSecret)
            intent.putExtra("clientRefId", it.clientRefId)
            // transType and amount come from the fields the dialog last set.
            intent.putExtra("txnType", transType)
            intent.putExtra("amount", amount)
            // request code of the micro ATM transaction
            startActivityForResult(intent, 5001)
        }
        viewModel.fetchServices()
    }

    private fun startTransactionInternal(
        registered: Boolean = false,
        mobile: String = ""
    ) {
        openRemitterDialog(this, registered, mobile, viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("\n\n################################")
        AppLogger.log("Method onActivityResult called")
        // Only results for request code 5001 (the micro ATM launch in the matmInitiate observer)
        // are handled here. A null data Intent (the screen closed with no result) is ignored, and
        // a missing status, message or "data" extra counts as empty.
        if (requestCode == 5001 && data != null) {
            val status = data.getStringExtra("status") ?: ""
            val message = data.getStringExtra("message") ?: ""
            val dataResponse = data.getStringExtra("data") ?: ""
            // Stays empty when no data came back, so the update still carries at least status,
            // message, amount, type and reference.
            var jsonObject = JSONObject()
            var isDataResult = false
            if (dataResponse.isNotEmpty()) {
                jsonObject = JSONObject(dataResponse)
                isDataResult = true
            } else {
                showToast(message, 3)
            }
            jsonObject.put("status", status)
            jsonObject.put("message", message)
            // Values returned by the screen take priority; local values only fill keys that are
            // missing. For example, data with txnAmount "500" keeps 500 even when amount is "0".
            if (!jsonObject.has("txnAmount")) {
                jsonObject.put("txnAmount", amount)
            }
            if (!jsonObject.has("transType")) {
                jsonObject.put("transType", transType)
            }

            if (!jsonObject.has("clientRefId")) {
                jsonObject.put("clientRefId", matmClientRefId)
            }

            // Called for every result with a non-null Intent, including cancellations, before
            // deciding what to show.
            viewModel.updateMatmTransaction(jsonObject)

            // The message match ignores case. A receipt is shown only when the result is not a
            // cancellation and a data payload was parsed.
            if ((status == "002") || message.equals("Back Pressed.", true)) {
                showToast("Seems you have cancelled the transaction, pls try again", 3)
            } else {
                if (isDataResult) {
                    showMatmReceipt(this, jsonObject, status)
                }
            }
        }
        AppLogger.log("################################\n\n")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; the binding must be set here because onViewCreated and the
        // observers use it.
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * While registered, EventBus delivers every posted JSONObject to this method on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseObj: JSONObject) {
        AppLogger.log("###################### AEPS SDK RESULT ############################");
        AppLogger.log("on message received : $responseObj");
        try {
            val status = JsonUtils.getString(responseObj, "status")
            val message = JsonUtils.getString(responseObj, "message")
            var isDataResult = false
            val jsonObject: JSONObject = if (responseObj.has("data")) {
                var jObj = responseObj.getJSONObject("data")
                // When "data" holds a "nameValuePairs" object, that inner object is used as the
                // payload.
                if (jObj.has("nameValuePairs")) {
                    jObj = jObj.getJSONObject("nameValuePairs")
                }
                jObj.put("status", status)
                jObj.put("message", message)
                isDataResult = true
                jObj
            } else {
                // With no data, the reference and mobile from aepsInitiateModel are added to the
                // top-level response, which is sent on without a receipt.
                responseObj.put("clientRefId", aepsInitiateModel.clientRefId)
                responseObj.put("mobile", aepsInitiateModel.mobileNo)
                showToast(message, 3)
                responseObj
            }

            viewModel.updateAepsTransaction(jsonObject)
            if (isDataResult) {
                showAepsReceipt(this, jsonObject, status, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so events posted while the fragment is
        // stopped do not reach onEvent.
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be assigned before observeViewModel, which reads it at once.
        viewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        observeViewModel()
        setupViews()
    }
}
