/*
 * Lets a remitter, identified by the "mobile" intent extra, register bank beneficiaries, browse
 * them and send money to one. Registration takes two presses of btnVerify: the first sends the
 * form with action "accountverification", and verifyResponse then switches action to
 * "addbeneficiary" so the same button adds the beneficiary. A successful add selects the list tab,
 * which fetches the list; tapping a row opens a bottom sheet that posts the payout. The payout
 * observer reads remmiterName, selectedBenModel and transferAmount, all set earlier in that flow,
 * to build a receipt. It then opens the receipt screen and finishes.
 */
package com.app.onstopmoney.ui.payout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityBenListBinding
import app.databinding.BeneficiaryListItemBinding
import app.databinding.SendMoneyBottomSheetBinding
import app.payment.PayoutViewModel
import adapter.BaseAdapter
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.model.BeneListItem
import com.app.onstopmoney.model.WalletBalanceModel
import com.app.onstopmoney.ui.bank.BankList
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import pref.AppPref
import logger.AppLogger
import utils.DateUtils
import utils.JsonUtils
import utils.KeyboardUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.ValidationField
import utils.ViewUtils
import org.json.JSONObject
import java.util.Date

class ActivityBenList : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking; every shown access comes from lifecycle or UI
     * callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBenListBinding.inflate(layoutInflater) }
    private lateinit var viewModel: PayoutViewModel
    /**
     * Passed to beneficiaryRequest to choose the step. Verification switches it to
     * "addbeneficiary", and selecting tab 0 resets it.
     */
    private var action = "accountverification"
    private lateinit var remmiterMobile: String
    /**
     * Set only when a non-empty beneficiary list arrives. The send dialog is reachable only from a
     * row of that list, so it is set before the payout code reads it.
     */
    private lateinit var remmiterName: String
    /**
     * Must be set by openBankPicker before submitVerification runs, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var bankId: String
    /**
     * Both this and transferAmount are assigned in showSendDialog before the payout request and
     * are read back in the payoutResponse observer.
     */
    private lateinit var selectedBenModel: BeneListItem
    private lateinit var transferAmount: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActivity()
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[PayoutViewModel::class.java]
        // The string template gives a non-null String, so a missing extra becomes the text "null".
        remmiterMobile = "${intent.getStringExtra("mobile")}"
        // Tab positions 0 and 1 match the branches of the listener below.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Register"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Beneficiary"))

        // The listener is attached after the tabs, so the first tab's initial selection fires no
        // callback. These calls set its visible section by hand.
        ViewUtils.hide(binding.secBenList)
        ViewUtils.show(binding.secBankInfo)

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {

                    // Clears the form and the verification status, so a new beneficiary starts
                    // again at the verification step.
                    0 -> {
                        action = "accountverification"
                        binding.btnVerify.text = "Verify"

                        binding.etMobile.setText("")
                        binding.etFName.setText("")
                        binding.etLName.setText("")
                        binding.etBank.setText("")
                        binding.etIfscCode.setText("")
                        binding.etAccountNumber.setText("")
                        ViewUtils.hide(binding.secVerification)
                        binding.tvVerifyStatus.text = ""

                        ViewUtils.hide(binding.secBenList)
                        ViewUtils.show(binding.secBankInfo)
                    }

                    // Refetches on every selection. The beneListResponse observer in loadData
                    // fills the list.
                    1 -> {
                        viewModel.getBeneList(remmiterMobile)
                        ViewUtils.show(binding.secBenList)
                        ViewUtils.hide(binding.secBankInfo)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun bindListeners() {
        binding.btnVerify.setOnClickListener { submitVerification() }


        // Shared by the field focus listeners. It clears every highlight and then sets the given
        // field's highlight from hasFocus, so losing focus leaves all fields plain.
        fun onFocusChange(
            editText: EditText,
            hasFocus: Boolean
        ) {
            clearHighlights()
            ViewUtils.setHighlighted(editText, hasFocus)
        }

        ViewUtils.onFocusChange(binding.etMobile) { hasFocus ->
            onFocusChange(binding.etMobile, hasFocus)
        }

        ViewUtils.onFocusChange(binding.etFName) { hasFocus ->
            onFocusChange(binding.etFName, hasFocus)
        }

        ViewUtils.onFocusChange(binding.etLName) { hasFocus ->
            onFocusChange(binding.etLName, hasFocus)
        }

        ViewUtils.onFocusChange(binding.etIfscCode) { hasFocus ->
            onFocusChange(binding.etIfscCode, hasFocus)
        }

        ViewUtils.onFocusChange(binding.etAccountNumber) { hasFocus ->
            onFocusChange(binding.etAccountNumber, hasFocus)
        }

        // The bank field opens the picker on tap instead of taking typed input through a focus
        // listener.
        binding.etBank.setOnClickListener {
            clearHighlights()
            ViewUtils.setHighlighted(binding.etBank, true)
            openBankPicker()
        }

        //add watcher
        ViewUtils.setTextWatcher(binding.etMobile) {
            // Hides the keyboard once exactly 10 characters are entered.
            if (it.length == 10) KeyboardUtils.hideKeyboard(this)
        }

        // Selecting tab 0 fires the listener, which resets the form.
        binding.btnAddBeneficiary.setOnClickListener { binding.tabLayout.getTabAt(0)?.select() }
    }

    override fun loadData() {
        observeViewModel(viewModel, true)

        viewModel.beneListResponse().observe(this) {
            // A list that is null or empty only shows the no-data label, so remmiterName stays
            // unset.
            if (it.beneList.isNullOrEmpty()) {
                ViewUtils.show(binding.tvNoData)
            } else {
                ViewUtils.hide(binding.tvNoData)
                remmiterName = "${it.firstName} ${it.lastName}"
                ViewUtils.hide(binding.tvNoData)
                showBeneList(it.beneList)
            }
        }

        // Selecting tab 1 makes the tab listener reload the list, so the new beneficiary appears.
        viewModel.addBeneResponse().observe(this) {
            showMessage(it, 1)
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }

        // Reveals the verification status. The next press of btnVerify then sends with
        // "addbeneficiary".
        viewModel.verifyResponse().observe(this) {
            ViewUtils.show(binding.secVerification)
            binding.tvVerifyStatus.text = it.status

            action = "addbeneficiary"
            binding.btnVerify.text = "Add Beneficiary"
        }

        viewModel.payoutResponse().observe(this) { it ->
            //local format of response for model
            val responseModel = mutableListOf<BaseModel>().apply {
                add(BaseModel("Pay Id", if (StringUtils.isEmpty(it.payid)) "NA" else "${it.payid}"))
                add(BaseModel("Remitter", remmiterName))
                add(BaseModel("Remitter Mobile", remmiterMobile))
                add(BaseModel("Ben Name", "${selectedBenModel.beneFName} ${selectedBenModel.beneLName}"))
                add(BaseModel("Ben Mobile", "${selectedBenModel.beneMobile}"))
                add(BaseModel("Bank", "${selectedBenModel.bankName}"))
                add(BaseModel("Account", "${selectedBenModel.beneAccountNo}"))
                add(BaseModel("Date Time", DateUtils.SHOWING_DATE_FORMAT4.format(Date())))
            }
            // Receipt arguments. The row list travels as a JSON string under "response".
            val bundle = Bundle().apply {
                putString("status", it.txnStatus)
                putString("txnTypeLabel", "Payout")
                putString("txnType", "payout")
                putString("logo", "BANK")
                putString("txnId", "${it.rrn}")
                putString("amount", transferAmount)
                putString("message", it.remark)
                putString("response", JsonUtils.toJson(responseModel))
            }
            NavigationUtils.openActivity(this, TransactionReceipt::class.java, bundle)
            // Finishing removes this screen, so going back from the receipt skips it.
            finish()
        }
    }


    /**
     * Inflates each row with attachToParent false, leaving the adapter to add the view to the
     * parent.
     */
    private object ItemBindingFactory : (ViewGroup) -> BeneficiaryListItemBinding {
        override fun invoke(parent: ViewGroup): BeneficiaryListItemBinding {
            val inflater = LayoutInflater.from(parent.context)
            return BeneficiaryListItemBinding.inflate(inflater, parent, false)
        }
    }

    /**
     * Each call builds a fresh adapter and replaces the previous one on rvBeneList.
     */
    private fun showBeneList(list: List<BeneListItem>) {
        val adapter = BaseAdapter<BeneListItem>()
        adapter.setItems(list)

        adapter.setBinder { item, _, binding ->
            with(binding as BeneficiaryListItemBinding) {
                tvName.text = "${item.beneFName} ${item.beneLName}"
                tvBankName.text = item.bankName
                tvAccount.text = item.beneAccountNo
                tvIfsc.text = item.beneIfsc
                root.setOnClickListener {
                    showSendDialog(item)
                }
            }
        }

        adapter.setInflater(ItemBindingFactory)

        binding.rvBeneList.adapter = adapter
    }

    private fun showSendDialog(item: BeneListItem) {
        // A missing user id or token ends the session instead of opening the dialog.
        if (StringUtils.isEmpty(userId()) ||
            StringUtils.isEmpty(getToken())
        ) {
            logout(true)
            return
        }

        // Stored here so the payout observer can fill the beneficiary rows of the receipt.
        selectedBenModel = item
        val binding = SendMoneyBottomSheetBinding.inflate(layoutInflater)
        val dialog =
            BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme)

        dialog.apply {
            // The sheet cannot be cancelled, so only btnClose or a send that passes the checks
            // closes it.
            setCancelable(false)
            setContentView(binding.root)
        }
        // Reads the stored wallet JSON from preferences and shows its aepsBalance field.
        val walletJson = AppPref.getString("wallet_balance")
        val type = object : TypeToken<WalletBalanceModel>() {}.type
        val model: WalletBalanceModel = JsonUtils.getGson().fromJson(walletJson, type)
        binding.tvWalletBalance.text = "Wallet Balance \u20b9${model.aepsBalance}"
        binding.tvAccountNumber.text = item.beneAccountNo
        binding.tvBankName.text = item.bankName
        binding.tvName.text = "${item.beneFName} ${item.beneLName}"

        binding.btnClose.setOnClickListener { dialog.dismiss() }
        // Debouncing guards against double taps that could send duplicate payouts.
        ViewUtils.setDebouncedClick(binding.sendNow) {
            val pin = ViewUtils.getText(binding.etPin)
            transferAmount = ViewUtils.getText(binding.etAmount)

            // The PIN must be exactly 4 characters. For example, "123" and "12345" are both
            // rejected.
            if (StringUtils.isEmpty(pin) || pin.length != 4) {
                showToast("Please enter valid pin to proceed")
                return@setDebouncedClick
            }
            // The check is amount < 1, so "1" passes and "0.5" is rejected.
            if (StringUtils.isEmpty(transferAmount) || transferAmount.toDouble() < 1){
                showToast("Amount should be greater than 1")
                return@setDebouncedClick
            }

            // The sheet closes before the request is sent. A failed payout leaves no sheet open,
            // and the user must tap the row again.
            dialog.dismiss()

            val param = JSONObject().apply {
                put("mobile", remmiterMobile)
                put("name", remmiterName)
                put("beneAccount", item.beneAccountNo)
                put("beneIfsc", item.beneIfsc)
                put("beneMobile", item.beneMobile)
                put("beneName", item.beneFName + " " + item.beneLName)
                put("amount", transferAmount)
                put("pin", pin)
            }
            // The result arrives through the payoutResponse observer in loadData.
            viewModel.payout(param)
        }
        dialog.show()
    }

    /**
     * Puts every form field back to the plain background. The focus handlers then set at most one
     * highlight.
     */
    private fun clearHighlights() {
        listOf(
            binding.etMobile,
            binding.etFName,
            binding.etLName,
            binding.etBank,
            binding.etIfscCode,
            binding.etAccountNumber
        ).forEach { it.setBackgroundResource(R.drawable.bg_gray_radius_semi_border) }
    }

    /**
     * A false result makes submitVerification return without sending anything.
     */
    private fun isValid(): Boolean {
        return ValidationField.validate(
            mutableListOf(
                ValidationField(binding.etMobile, "Mobile", "mobile"),
                ValidationField(binding.etFName, "First Name"),
                ValidationField(binding.etLName, "Last Name"),
                ValidationField(binding.etBank, "Bank"),
                ValidationField(binding.etIfscCode, "IFSC"),
                ValidationField(binding.etAccountNumber, "Account Number")
            ),
            this
        )
    }

    /**
     * Both registration steps send the same fields. Only action tells them apart.
     */
    private fun submitVerification() {
        if (!isValid()) return
        val request = JSONObject().apply {
            put("beneBank", bankId)
            put("mobile", remmiterMobile)
            put("beneIfsc", ViewUtils.getText(binding.etIfscCode))
            put("beneMobile", ViewUtils.getText(binding.etMobile))
            put("beneFName", ViewUtils.getText(binding.etFName))
            put("beneLName", ViewUtils.getText(binding.etLName))
            put("beneAccountNo", ViewUtils.getText(binding.etAccountNumber))
        }
        viewModel.beneficiaryRequest(request, action)
    }

    private fun openBankPicker() {
        // The result callback sets bankId and the bank name shown in the field. If no data comes
        // back, both become the text "null".
        launchForResult(Intent(this, BankList::class.java)) { data, _ ->
            AppLogger.log("result code : $data")
            bankId = "${data?.getStringExtra("bankId")}"
            binding.etBank.setText("${data?.getStringExtra("bankName")}")
        }
    }
}
