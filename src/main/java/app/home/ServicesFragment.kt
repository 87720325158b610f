/*
 * Builds the home tab: a header with wallet balances and the user's name and address, two service
 * lists (services and departments), and the wallet, payout, micro ATM and AEPS flows that start
 * from it. Every screen request goes through WalletViewModel, and each LiveData result is handled
 * by an observer that renders a list, opens a dialog or launches another activity. The micro ATM
 * flow returns through onActivityResult with request code 5001. The AEPS flow returns through an
 * EventBus event, which arrives only between onStart and onStop. Both result paths read state
 * saved when the flow started: the client reference, transactionType and amount.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseAdapter
import base.BaseFragment
import base.ItemListAdapter
import app.databinding.AddBankSheetBinding
import app.databinding.BankItemBinding
import app.databinding.CommissionSettleSheetBinding
import app.databinding.DialogMicroAtmBinding
import app.databinding.FragmentServicesBinding
import app.databinding.ItemHomeServicesBinding
import app.databinding.HomeServicesChildItemBinding
import logger.AppLogger
import pref.AppPref
import utils.JsonUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.hide
import utils.isEmpty
import utils.loadImage
import utils.onDebounceClick
import utils.onItemSelected
import utils.runSafely
import utils.setVisible
import utils.show
import utils.text
import utils.textLength
import app.payment.WalletViewModel
import com.app.onstopmoney.R
import com.app.onstopmoney.model.AFDepartment
import com.app.onstopmoney.model.AepsInitiate
import com.app.onstopmoney.model.CategoryListItem
import com.app.onstopmoney.model.FundBankModel
import com.app.onstopmoney.model.ServiceModel
import com.app.onstopmoney.model.TransferMode
import com.app.onstopmoney.model.UserBank
import com.app.onstopmoney.ui.ContactUs
import com.app.onstopmoney.ui.MainActivity
import com.app.onstopmoney.ui.affliate.AffiliateProduct
import com.app.onstopmoney.ui.bbps.BbpsProviderList
import com.app.onstopmoney.ui.payout.ActivityBenList
import com.app.onstopmoney.ui.recharge.ActivityEnterNumber
import com.birjuvachhani.locus.observeOnce
import com.google.android.material.bottomsheet.BottomSheetDialog
import ipayaeps.mobile.sdk.ui.IPayAepsMainActivity
import pritelio.mobile.sdk.ui.XMatmTxn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ServicesFragment : BaseFragment() {

    private lateinit var binding: FragmentServicesBinding

    private lateinit var viewModel: WalletViewModel

    /**
     * Client reference from the last micro ATM initiation; onActivityResult uses it as the
     * clientRefId when the returned data lacks one.
     */
    private lateinit var matmClientRefId: String

    /**
     * Last AEPS initiation; onAepsSdkResponse reads its clientRefId and mobileNo when the SDK
     * reply has no data object.
     */
    private lateinit var aepsInitiateModel: AepsInitiate

    /**
     * Micro ATM choice shared by the mode dialog, the launch intent and onActivityResult; the
     * values persist between dialogs and start as balance mode with amount "0".
     */
    private var transactionType = "BE"
    private var amount = "0"
    /**
     * When false, the shared loading indicator follows viewModel.loading; when true, the section
     * shimmers stand in for it.
     */
    private var loadingEnabled = true

    companion object {

        fun newInstance(): ServicesFragment {
            return ServicesFragment()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        observeBaseState(viewModel)
        // While a section shimmer is running, loadingEnabled is true and this observer does
        // nothing, so the page never shows two loading indicators at once.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (loadingEnabled.not()) {
                if (isLoading) onLoadingStarted() else onLoadingFinished()
            }
        }
        // Pull-to-refresh reloads the balance and both lists; the spinner stops in
        // setSectionLoading when a section finishes.
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

        // Each section clears its own shimmer before rendering, keyed by the same "1"/"2" ids that
        // loadHomeData used to start it.
        viewModel.services.observe(viewLifecycleOwner) { result ->
            setSectionLoading(false, "1")
            renderServiceRows(
                result
            )
        }

        viewModel.departments.observe(viewLifecycleOwner) { result ->
            setSectionLoading(false, "2")
            setupDepartments(result)
        }

        // Saves the initiation model before launching the AEPS screen, because the SDK reply
        // handled in onAepsSdkResponse may need its clientRefId and mobileNo.
        viewModel.aepsInitiate.observe(viewLifecycleOwner) { model ->
            aepsInitiateModel = model
            Intent(requireActivity(), IPayAepsMainActivity::class.java).apply {
                putExtra(
                    "mobile", model.mobileNo
                )
                putExtra(
                    "appId", model.appId
                )
                putExtra(
                    "appSecret",
                    model.appSecret
                )
                putExtra(
                    "clientRefId",
                    model.clientRefId
                )

                startActivity(this)
            }
        }
        // The launch reads transactionType and amount as set by showTransactionModeDialog; the
        // request code 5001 is what onActivityResult checks.
        viewModel.matmInitiate.observe(viewLifecycleOwner) { model ->
            matmClientRefId ="${model.clientRefId}"
                Intent(requireActivity(), XMatmTxn::class.java).apply {
                    putExtra("merchantCode", model.merchantCode)
                    putExtra("mobile", model.mobileNo)
                    putExtra("appId", model.appId)
                    putExtra("appSecret", model.appSecret)
                    putExtra("clientRefId", model.clientRefId)
                    putExtra("txnType", transactionType)
                    putExtra("amount",  amount)
                    startActivityForResult(this,5001)
                }
        }

        // Sums the four wallets for the total and shows each raw value beside it.
        viewModel.walletBalance.observe(viewLifecycleOwner) { result ->
            var total = 0.0
            runSafely {
                // total is replaced only if the whole sum completes, so a null or non-numeric
                // field leaves the header at 0.0 rather than a partial sum; for example "100",
                // "50.5", "0" and "10" give "₹ 160.5".
                total =
                    result.aepsBalance!!.toDouble() + result.mainWallet!!.toDouble() + result.rewardWallet!!.toDouble() + result.commissionWallet!!.toDouble()
            }
            binding.apply {
                tvTotal.text = "₹ $total"
                tvReward.text = "${result.rewardWallet}"
                tvCommission.text = "${result.commissionWallet}"
                tvAeps.text = "₹ ${result.aepsBalance}"
                tvMain.text = "₹ ${result.mainWallet}"
            }
        }
        // A registered mobile reopens the remitter dialog in the registered state for that
        // number.
        viewModel.registeredMobile.observe(viewLifecycleOwner) { mobile ->
            openRemitterDialog(true, mobile)
        }

        // After a remitter action the message is shown and the result status is passed on to fetch
        // beneficiaries; the reply opens the beneficiary list for that mobile.
        viewModel.baseResult.observe(viewLifecycleOwner) { model ->
            showToast(model.message, 1)
            viewModel.fetchBeneficiaries(model.status)
        }

        viewModel.beneficiaries.observe(viewLifecycleOwner) { model ->
            Intent(requireActivity(), ActivityBenList::class.java).apply {
                putExtra("mobile", model.mobile)
                startActivity(this)
            }
        }

        // A bank list paired with transfer modes opens the fund transfer dialog, and the chosen
        // request is sent through loadWallet.
        viewModel.bankListAndModes.observe(viewLifecycleOwner, ::setupBanks)

        // A successful fund move changes the balances, so they are fetched again.
        viewModel.moveFundResult.observe(viewLifecycleOwner) { message ->
            showToast(message, 2)
            viewModel.fetchWalletBalance()
        }

        viewModel.bankAddResult.observe(viewLifecycleOwner) { message ->
            showToast(message, 2)
        }

        // After a wallet load the settle dialog is opened again for a follow-up transfer.
        viewModel.loadWalletResult.observe(viewLifecycleOwner) { message ->
            showToast(message, 1)
            showWalletDialog()
        }

        // Runs last so that every observer is attached before the first fetches can deliver.
        loadHomeData()

    }

    /**
     * Collects the four bank fields and sends them as one JSON object; the result only shows a
     * toast through bankAddResult.
     */
    private fun showAddBankDialog() {
        val dialogBinding = AddBankSheetBinding.inflate(layoutInflater)
        val dialog =
            BottomSheetDialog(
                requireContext(),
                R.style.BottomCurvedSheetDialogTheme
            )
        dialog.setContentView(dialogBinding.root)
        with(dialogBinding) {
            btnCancel.setOnClickListener { dialog.dismiss() }
            btnContinue.onDebounceClick {
                // Fields are checked top to bottom, and only the first empty one is reported.
                when {
                    etName.isEmpty() -> showToast(
                        "Please enter name",
                        2
                    )
                    etBankName.isEmpty() -> showToast(
                        "Please enter bank name",
                        2
                    )
                    etAccountNumber.isEmpty() -> showToast(
                        "Please enter account number",
                        2
                    )
                    etIfsc.isEmpty() -> showToast("Please enter ifsc", 2)
                    else -> {
                        // The sheet closes before the request is sent, so a failed add shows a
                        // toast but does not restore the entered values.
                        dialog.dismiss()
                        val obj = JSONObject()
                        obj.put("name", etName.text())
                        obj.put("bankname", etBankName.text())
                        obj.put("accountnumber", etAccountNumber.text())
                        obj.put("ifsc", etIfsc.text())
                        viewModel.addBankAccount(obj)
                    }
                }
            }
        }
        // Not cancelable, so only Cancel or a valid Continue closes the sheet.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Turns on both shimmers before the two fetches; each observer turns its own section off again
     * when its list arrives.
     */
    private fun loadHomeData() {
        loadingEnabled = true
        setSectionLoading(true, "1")
        viewModel.fetchServices()
        setSectionLoading(true, "2")
        viewModel.fetchDepartments()
    }

    /**
     * Moves funds either to the wallet or to one of the user's banks; the chosen mode and bank are
     * local to this dialog and are captured by its listeners.
     */
    private fun showWalletDialog() {
        // Stays null until a bank is loaded or picked; onWalletPay rejects bank mode while it is
        // null.
        var selectedBank: UserBank? = null
        var transactionTypeHolder = "WALLET"
        val dialogBinding = CommissionSettleSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomCurvedSheetDialogTheme)
        dialog.setContentView(dialogBinding.root)
        with(dialogBinding) {
            btnCancel.setOnClickListener { dialog.dismiss() }
            secBankDetails.hide()
            secBank.hide()
            // Each tap on the bank option fetches the banks again and listens for one delivery
            // only, so repeated taps do not stack observers.
            rbBank.setOnClickListener {
                transactionTypeHolder = "BANK"
                secBank.show()
                secBankDetails.hide()
                viewModel.fetchUserBanks()
                // Adding a bank is offered only below three banks: with 2 the add icon shows, with
                // 3 it hides.
                viewModel.userBanks.observeOnce { banks ->
                    imgAddBank.setVisible(banks.size < 3)
                    etBank.adapter = ItemListAdapter(
                        requireContext(),
                        banks,
                        { inflater, parent -> BankItemBinding.inflate(inflater, parent, false) }
                    ) { item, itemBinding ->
                        itemBinding.tvBankName.text = item.bankName
                    }
                    // Picking a spinner row replaces the preselected bank and refreshes the
                    // details text.
                    etBank.onItemSelected { position ->
                        selectedBank = banks[position]
                        secBankDetails.show()
                        tvAccountDetails.text =
                            "Account: ${selectedBank?.accountNumber}\nIfsc: ${selectedBank?.ifsc}\nBank: ${selectedBank?.bankName}\nStatus: ${selectedBank?.status}"
                    }
                    // Preselects the first bank so Continue works without touching the spinner; an
                    // empty list leaves the details hidden and the bank null.
                    if (banks.isNotEmpty()) {
                        selectedBank = banks[0]
                        val details =
                            "Account: ${selectedBank?.accountNumber}\nIfsc: ${selectedBank?.ifsc}\nBank: ${selectedBank?.bankName}\nStatus: ${selectedBank?.status}"
                        secBankDetails.show()
                        tvAccountDetails.text = details
                    }
                }
            }
            // Closes this dialog before opening the add-bank sheet; nothing in this method opens
            // it again afterwards.
            imgAddBank.setOnClickListener { showAddBankDialogFromWallet(dialog) }
            btnContinue.onDebounceClick {
                onWalletPay(transactionTypeHolder, selectedBank, dialogBinding, dialog)
            }
            rbWallet.setOnClickListener {
                transactionTypeHolder = "WALLET"
                secBank.hide()
            }
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showAddBankDialogFromWallet(dialog: BottomSheetDialog) {
        dialog.dismiss()
        showAddBankDialog()
    }

    /**
     * Validates and sends a fund move request. Order of checks: bank chosen in bank mode, then
     * amount present, then a PIN of exactly 4 characters, so "123" or "12345" fail. The request
     * carries type "wallet", or "bank" plus ifsc, bank and accountNo, then amount and pin.
     */
    private fun onWalletPay(
        type: String,
        selectedBank: UserBank?,
        dialogBinding: CommissionSettleSheetBinding,
        dialog: BottomSheetDialog,
    ) {
        when {
            type == "BANK" && selectedBank == null -> {
                showToast("Please select Bank", 2)
            }
            dialogBinding.etAmount.isEmpty() -> {
                showToast("Please enter amount", 2)
            }
            dialogBinding.etPin.isEmpty() || dialogBinding.etPin.textLength() != 4 -> {
                showToast("Please enter valid pin", 2)
            }
            else -> {
                dialog.dismiss()
                val obj = JSONObject()
                // Written first as "wallet" and overwritten with "bank" below, since
                // JSONObject.put replaces an existing key.
                obj.put("type", "wallet")
                if (type == "BANK") {
                    obj.put("ifsc", selectedBank?.ifsc)
                    obj.put("bank", selectedBank?.bankName)
                    obj.put("accountNo", selectedBank?.accountNumber)
                    obj.put("type", "bank")
                }
                obj.put("amount", dialogBinding.etAmount.text())
                obj.put("pin", dialogBinding.etPin.text())
                viewModel.moveFund(obj)
            }
        }
    }

    /**
     * Department rows each hold a nested horizontal list of categories; a null or empty category
     * list still gets an empty adapter.
     */
    private fun setupDepartments(list: List<AFDepartment>) {
        BaseAdapter<AFDepartment>().apply {
            setItems(list)
            setBinder { model, _, viewBinding ->
                with(viewBinding as ItemHomeServicesBinding) {
                    tvServiceHeader.text = model.label
                    // Row views can be reused, so the inner adapter is always reset, even to an
                    // empty list, to avoid showing another row's categories.
                    if (model.categoryList.isNullOrEmpty()) {
                        renderCategories(ArrayList(), rvItems)
                    } else {
                        renderCategories(model.categoryList, rvItems)
                    }
                    // "More" on a department row switches the main activity to the affiliate tab;
                    // it does nothing if the host is not MainActivity.
                    tvServiceMore.setOnClickListener {
                        (requireActivity() as? MainActivity)?.selectTab(R.id.affiliate, true)
                    }
                }
            }
            setInflater { ItemHomeServicesBinding.inflate(LayoutInflater.from(it.context), it, false) }
            binding.rvAfService.adapter = this
        }
    }

    /**
     * Binds category tiles; a tap opens the product list with the category label as title and its
     * id as depId.
     */
    private fun renderCategories(list: List<CategoryListItem>, view: RecyclerView) {
        BaseAdapter<CategoryListItem>().apply {
            setItems(list)
            setBinder { model, _, viewBinding ->
                with(viewBinding as HomeServicesChildItemBinding) {
                    imgIcon.loadImage("https://images.media-host.example/catalog/${model.img}")
                    tvServiceMore.text = model.label
                    root.setOnClickListener {
                        // Only an exact "Insurance" label is blocked with a toast; any other label
                        // opens the product screen.
                        if (model.label == "Insurance") {
                            showToast("Under Development", 2)
                        } else {
                            Intent(requireActivity(), AffiliateProduct::class.java).apply {
                                putExtra("title", "${model.label}")
                                putExtra("depId", "${model.id}")
                                startActivity(this)
                            }
                        }
                    }
                }
            }
            setInflater { HomeServicesChildItemBinding.inflate(LayoutInflater.from(it.context), it, false) }
            view.adapter = this
        }
    }

    /**
     * Service rows, each with a header and a nested list of sub-services that handleServiceClick
     * routes.
     */
    private fun renderServiceRows(list: List<ServiceModel>) {
        BaseAdapter<ServiceModel>().apply {
            setItems(list)
            setBinder { model, _, viewBinding ->
                with(viewBinding as ItemHomeServicesBinding) {
                    tvServiceHeader.text = model.serviceName
                    // Hidden first on every bind because rows are reused; it is shown again only
                    // for long lists.
                    tvServiceMore.hide()
                    if (model.subService.isNullOrEmpty()) {
                        renderServices(ArrayList(), rvItems)
                    } else {
                        // More than five sub-services shows the link, so 6 shows it and 5 does
                        // not.
                        if (model.subService.size > 5) tvServiceMore.show()
                        renderServices(model.subService, rvItems)
                    }
                    tvServiceMore.setOnClickListener {
                        (requireActivity() as? MainActivity)?.selectTab(R.id.service)
                    }
                }
            }
            setInflater { ItemHomeServicesBinding.inflate(LayoutInflater.from(it.context), it, false) }
            binding.rvService.adapter = this
        }
    }

    /**
     * Binds sub-service tiles with their icon URL and name; every tap goes through
     * handleServiceClick.
     */
    private fun renderServices(list: List<ServiceModel>, view: RecyclerView) {
        BaseAdapter<ServiceModel>().apply {
            setItems(list)
            setBinder { model, _, viewBinding ->
                with(viewBinding as HomeServicesChildItemBinding) {
                    imgIcon.loadImage(model.iconUrl)
                    tvServiceMore.text = model.serviceName
                    root.setOnClickListener {
                        handleServiceClick(model)
                    }
                }
            }
            setInflater { HomeServicesChildItemBinding.inflate(LayoutInflater.from(it.context), it, false) }
            view.adapter = this
        }
    }

    /**
     * Turns on the shared loading indicator for the remitter requests, then hands the dialog to
     * FundDialogsKt with this fragment's viewModel.
     */
    private fun openRemitterDialog(registered: Boolean = false, mobile: String = "") {
        loadingEnabled = false
        FundDialogsKt.openRemitterDialog(this, registered, mobile, viewModel)
    }

    /**
     * Routes a tapped service by its slug, but only when isActive is exactly "active"; any other
     * value shows the remark or "Coming Soon".
     */
    private fun handleServiceClick(model: ServiceModel) {
        when {
            model.isActive == "active" -> {
                // The slug is lowercased, so "MOBILE" and "mobile" both open the mobile number
                // screen; a null slug falls through to the else branch.
                when (model.serviceSlug?.lowercase()) {
                    "mobile" -> NavigationUtils.openActivity(this, ActivityEnterNumber::class.java,"MOBILE")
                    "dth" -> NavigationUtils.openActivity(this, ActivityEnterNumber::class.java,"DTH")
                    "payout" -> {
                        openRemitterDialog()
                    }
                    "microatm" -> {
                        showTransactionModeDialog()
                    }
                    "aeps" -> {
                        loadingEnabled = false
                        viewModel.fetchAepsInitiate()
                    }
                    "dmt" -> {
                        showToast("Under Development", 2)
                    }
                    else -> {
                        // Any other non-empty slug, such as "electricity", is passed as-is to the
                        // provider list screen.
                        if (StringUtils.isEmpty(model.serviceSlug)) {
                            showToast("Type is not available", 3)
                        } else {
                            NavigationUtils.openActivity(this, BbpsProviderList::class.java,"${model.serviceSlug}")
                        }
                    }
                }
            }
            else -> {
                showToast(
                    if (StringUtils.isEmpty(model.serviceRemark)) "Coming Soon" else model.serviceRemark,
                    2
                )
            }
        }
    }

    /**
     * Starts or stops the shimmer for one section: "1" is services, and any other value is
     * departments.
     */
    private fun setSectionLoading(status: Boolean, section: String) {
        // Only a finished section stops the pull-to-refresh spinner; starting a load leaves it
        // untouched.
        if (status.not()) binding.swipeRefresh.isRefreshing = status
        loadingEnabled = status
        // The shimmer and the list swap visibility, so exactly one of them is visible per section.
        if (section == "1") {
            binding.secShimmer.setVisible(status)
            binding.secShimmer.showShimmer(status)
            binding.rvService.setVisible(status.not())
        } else {
            binding.secShimmerBooking.setVisible(status)
            binding.secShimmerBooking.showShimmer(status)
            binding.rvAfService.setVisible(status.not())
        }
    }

    /**
     * Picks the micro ATM mode and amount, stores both in the fragment fields, then asks the view
     * model to initiate; the launch happens in the matmInitiate observer.
     */
    private fun showTransactionModeDialog() {
        val dialogBinding = DialogMicroAtmBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomCurvedSheetDialogTheme)
        dialog.setContentView(dialogBinding.root)
        with(dialogBinding) {
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            // Balance mode hides the amount field; cash withdrawal shows it.
            rbBalance.setOnClickListener {
               transactionType = "BE"
                secAmount.hide()
            }
            rbCashWithdraw.setOnClickListener {
                transactionType = "CW"
                secAmount.show()
            }
            // Uses whatever mode was last stored, so reopening the dialog keeps the earlier choice
            // if no option is tapped.
            btnContinue.setOnClickListener {
                if (transactionType == "BE"){
                    amount = "0"
                } else {
                    amount = etAmount.text()
                    // Cash withdrawal needs a whole-number amount of at least 10. For example, "9"
                    // and "10.5" are rejected and "10" is accepted. Balance enquiry always sends "0".
                    if (StringUtils.isEmpty(amount) || (amount.toIntOrNull() ?: 0) < 10) {
                        showToast("Please enter amount", 2)
                        return@setOnClickListener
                    }
                }
                dialog.dismiss()
                // The shared loading indicator takes over while the initiation request runs.
                loadingEnabled = false
                viewModel.initiateMatmTransaction(transactionType, amount)
            }
        }
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Completes a micro ATM transaction: sends the SDK result to the view model, then shows either
     * a cancel toast or a receipt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log("\n\n################################")
        AppLogger.log("Method onActivityResult called")
        // 5001 matches the request code passed to startActivityForResult when the micro ATM screen
        // is launched, so only that result is handled here; a null data Intent (the screen closed
        // with no result) is ignored, and a missing extra counts as empty.
        if (requestCode == 5001 && data != null) {
            var obj = JSONObject()
            val status = data.getStringExtra("status") ?: ""
            val message = data.getStringExtra("message") ?: ""
            val jsonResult = data.getStringExtra("data") ?: ""
            var isResultAvailable = false
            // Parses the returned JSON only when present; with no data, the message is shown
            // instead and no receipt follows.
            if (jsonResult.isNotEmpty()) {
                obj = JSONObject(jsonResult)
                isResultAvailable = true
            } else {
                showToast(message, 3)
            }
            obj.put("status", status)

            obj.put("message", message)
            // Values from the SDK win; missing ones come from this fragment's state, so an empty
            // object "{}" after a cash withdrawal of "500" gets txnAmount "500", transType "CW"
            // and the saved clientRefId.
            if (obj.has("txnAmount").not()){
                obj.put("txnAmount", amount)
            }
            if (obj.has("transType").not()){
                obj.put("transType", transactionType)
            }
            if (obj.has("clientRefId").not()){
                obj.put("clientRefId", matmClientRefId)
            }
            // Runs for every 5001 result, including cancelled ones, so the server receives the
            // outcome in all cases.
            viewModel.updateMatmTransaction(obj)
            // A status of "002" or a message of "Back Pressed." (any case) counts as cancelled,
            // and no receipt is shown even if data came back.
            if (status == "002" || message.equals("Back Pressed.", ignoreCase = true)) {
                showToast(
                    "Seems you have cancelled the transaction",
                    3
                )
            } else if (isResultAvailable) {
                FundDialogsKt.showMatmReceipt(this, obj, status)
            }
        }
        AppLogger.log("################################\n\n")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentServicesBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Refreshes the balances each time the screen returns to the foreground, for example after a
     * recharge or transfer screen closes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchWalletBalance()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so AEPS results posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the AEPS SDK result on the main thread and reports it to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAepsSdkResponse(responseObj: JSONObject) {
        AppLogger.log("###################### AEPS SDK RESULT ############################")
        AppLogger.log("on message received : $responseObj")

        try {
            var isResultAvailable = false
            val status = JsonUtils.getString(responseObj, "status")
            val message = JsonUtils.getString(responseObj, "message")
            val obj: JSONObject
            // A data object means a completed result, which gets the status and message copied
            // into it and later produces a receipt.
            if (responseObj.has("data")) {
                val dataObject = responseObj.getJSONObject("data")
                // The data can arrive wrapped in a nameValuePairs object; in that case the inner
                // object is used.
                obj =
                    if (dataObject.has("nameValuePairs")) dataObject.getJSONObject("nameValuePairs") else dataObject
                obj.put("status", status)
                obj.put("message", message)
                isResultAvailable = true
            } else {
                // With no data, the reply itself is reported with the saved clientRefId and
                // mobile; the message is shown unless it is exactly "BackPressed".
                obj = responseObj
                obj.put("clientRefId", aepsInitiateModel.clientRefId)
                obj.put("mobile", aepsInitiateModel.mobileNo)
                if (message != "BackPressed") {
                    showToast(message, 3)
                }
            }
            // Hands loading back to the section shimmers once the AEPS flow ends.
            loadingEnabled = true
            viewModel.updateAepsTransaction(obj)
            if (isResultAvailable) {
                FundDialogsKt.showAepsReceipt(this, obj, status, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before observeViewModel, which attaches every observer and
        // starts the first fetches.
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        binding.tvAddress.text = AppPref.getString("address")
        binding.tvUserName.text = AppPref.getString(AppPref.PREF_USERNAME)
        observeViewModel()
        binding.apply {
            imgWallet.setOnClickListener { onWalletRefreshClicked() }
            btnTopUp.setOnClickListener { onTopUpClicked() }
            btnWallet.setOnClickListener { onWalletClicked() }
            btnRetry.setOnClickListener { onRetryClicked() }
            btnSupport.setOnClickListener { onSupportClicked() }
        }
    }

    private fun onSupportClicked() {
        NavigationUtils.openActivity(this, ContactUs::class.java)
    }

    private fun onTopUpClicked() {
        showWalletDialog()
    }

    private fun onWalletClicked() {
        openRemitterDialog()
    }

    /**
     * Retry requests the bank list; its arrival through bankListAndModes opens the load-fund
     * dialog.
     */
    private fun onRetryClicked() {
        viewModel.fetchBankList()
    }

    /**
     * The chosen request from the load-fund dialog goes to loadWallet, and its result reopens the
     * settle dialog through loadWalletResult.
     */
    private fun setupBanks(pair: Pair<List<FundBankModel>, List<TransferMode>>) {
        FundDialogsKt.showLoadFundDialog(
            this,
            pair
        ) {
            viewModel.loadWallet(it)
        }
    }

    /**
     * Both the balance and the two lists reload; the spinner stops when a section finishes
     * loading.
     */
    private fun onRefresh() {
        viewModel.fetchWalletBalance()
        loadHomeData()
    }

    /**
     * The wallet icon opens the report list sheet rather than refreshing the balance.
     */
    private fun onWalletRefreshClicked() {
        FundDialogsKt.showReportListBottomSheet(this)
    }

}
