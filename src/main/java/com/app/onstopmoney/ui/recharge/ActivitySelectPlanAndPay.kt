/*
 * Runs a mobile or DTH recharge screen. The user picks an operator, and for mobile also a circle
 * and a plan category, then picks or types an amount, confirms with a four-digit PIN and is sent
 * to a receipt. Choices are held as string fields, and each selection calls fetchPlansIfReady,
 * which asks RechargeViewModel for plans only once the required ids are set. The observers in
 * observeViewModel turn view-model results into lists, loaders and messages. The loadingPlans flag
 * decides whether loading and errors appear inside the plan area or on the screen as a whole.
 */
package com.app.onstopmoney.ui.recharge

import adapter.AdapterUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.app.onstopmoney.model.CircleModel
import com.app.onstopmoney.model.OperatorModel
import com.app.onstopmoney.model.RechargePlanModel
import com.app.onstopmoney.model.RechargePlanTypeModel
import com.app.onstopmoney.ui.reciept.TransactionReceipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.ActivitySelectPlanAndPayBinding
import app.databinding.DialogConfirmPayBinding
import org.json.JSONObject
import app.payment.RechargeViewModel
import utils.DateUtils
import utils.JsonUtils
import utils.NavigationUtils
import utils.StringUtils
import utils.ViewUtils
import java.util.ArrayList
import java.util.Date

@SuppressLint("CustomSplashScreen")
class ActivitySelectPlanAndPay : BaseActivity() {

    /**
     * Assigned in initViews, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RechargeViewModel

    /**
     * Only the exact value "MOBILE" enables circles and plan categories; any other value,
     * including "null", takes the DTH path.
     */
    private var rechargeType = ""
    /**
     * NONE skips synchronization, so the binding must only be touched on the main thread; it is
     * first inflated by setContentView in onCreate.
     */
    private val binding: ActivitySelectPlanAndPayBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelectPlanAndPayBinding.inflate(layoutInflater)
    }
    // While true, loading state and errors are shown inside the plan list instead of globally
    private var loadingPlans = false
    /**
     * An empty string means nothing is selected yet; every readiness check relies on that.
     */
    private var operatorId = ""
    private var circleId = ""
    private var rechargeTypeId = ""
    private var mobileNumber = ""
    private var operatorLogo = ""
    private var operatorName = ""

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onSelectCircleClick(view: View) {
        viewModel.loadCircles()
    }

    private fun onSelectOperatorClick(view: View) {
        viewModel.loadOperators(rechargeType)
    }

    /**
     * Checks run in this order, so a missing operator is reported before a missing circle or
     * amount, and the circle check applies to mobile only.
     */
    private fun onPayClick(view: View) {
        if (StringUtils.isEmpty(operatorId)) {
            showMessage("Please select operator", 2)
        } else if (rechargeType == "MOBILE" && StringUtils.isEmpty(circleId)) {
            showMessage("Please select circle", 2)
        } else if (StringUtils.isEmpty(ViewUtils.getText(binding.etAmount))) {
            showMessage("Please enter amount", 2)
        } else {
            showConfirmDialog()
        }
    }

    /**
     * Hiding the no-data text and raising loadingPlans before the request sends its loading and
     * error updates into the plan list rather than the global loader.
     */
    private fun fetchPlansIfReady() {
        if (StringUtils.isEmpty(operatorId)) return
        if (rechargeType == "MOBILE" && StringUtils.isEmpty(circleId)) return
        ViewUtils.hide(binding.rvNoData)
        loadingPlans = true
        viewModel.fetchPlans(operatorId, rechargeType, circleId, rechargeTypeId)
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[RechargeViewModel::class.java]
        // When the extra is absent, string concatenation yields "null", which is not empty and is
        // not "MOBILE".
        rechargeType = "" + intent.getStringExtra("R_TYPE")
        mobileNumber = "" + intent.getStringExtra("NUMBER")

        binding.tvRechargeLabel.text = rechargeLabel
        binding.tvMobile.text = mobileNumber

        viewModel.loadOperators(rechargeType)

        // Mobile needs plan categories and a circle, so both controls are shown and plan types are
        // requested.
        if (rechargeType == "MOBILE") {
            viewModel.fetchPlanTypes()
            ViewUtils.show(binding.tvSelectCircle)
            ViewUtils.show(binding.rvPlanCategory)
        } else {
            ViewUtils.hide(binding.tvSelectCircle)
            ViewUtils.hide(binding.rvPlanCategory)
            // At this point operatorId is still empty, so this returns at once; plans are actually
            // fetched after an operator is chosen.
            fetchPlansIfReady()
        }
    }

    private val rechargeLabel: String
        get() = if (rechargeType == "MOBILE") "Mobile Recharge" else "DTH Recharge"

    override fun bindListeners() {
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.tvSelectCircle.setOnClickListener(::onSelectCircleClick)
        binding.tvSelectOperator.setOnClickListener(::onSelectOperatorClick)
        binding.btnPay.setOnClickListener(::onPayClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActivity()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Plan-fetch errors are written into the no-data text view; other errors go to
        // showMessage.
        viewModel.errorMessage.observe(this) { error ->
            if (loadingPlans) {
                ViewUtils.show(binding.rvNoData)
                binding.rvNoData.text = error
            } else {
                showMessage(error, 3, true)
            }
        }

        // During a plan fetch the list and its inline loader swap visibility; otherwise the
        // full-screen loader is toggled.
        viewModel.loading.observe(this) {
            if (loadingPlans) {
                ViewUtils.setVisible(binding.rvPlan, !it)
                ViewUtils.setVisible(binding.rvPlanLoader, it)
            } else {
                if (it) showLoading() else hideLoading()
            }
        }

        viewModel.planTypes.observe(this) { list ->
            AdapterUtils.setupPlanTypes(list as MutableList<RechargePlanTypeModel>, binding.rvPlanCategory) { data ->
                rechargeTypeId = "" + data.rechargeTypeId
                // These checks repeat the silent guards in fetchPlansIfReady so the user gets a
                // toast saying which selection is missing.
                if (StringUtils.isEmpty(operatorId)) {
                    showToast("please select operator")
                } else if (rechargeType == "MOBILE" && StringUtils.isEmpty(circleId)) {
                    showToast("please select circle")
                } else {
                    fetchPlansIfReady()
                }
            }
            // The first category becomes the default, so a plan fetch triggered by choosing an
            // operator and circle still has a rechargeTypeId.
            if (list.isNotEmpty()) rechargeTypeId = "" + list[0].rechargeTypeId
        }

        viewModel.plans.observe(this) { listData ->
            ViewUtils.hide(binding.rvNoData)
            // Clearing the flag here sends later loading and error events to the global handlers;
            // if a plan fetch fails instead, the flag stays set until showConfirmDialog clears it.
            loadingPlans = false
            AdapterUtils.setupPlans(listData as MutableList<RechargePlanModel>, binding.rvPlan) { data ->
                binding.etAmount.setText("" + data.amount)
            }
        }

        viewModel.operators.observe(this) { listData ->
            AdapterUtils.setupOperators(this, listData as MutableList<OperatorModel>) { data ->
                operatorId = "" + data.operatorId
                operatorLogo = "" + data.logo
                operatorName = "" + data.name
                binding.tvSelectOperator.text = data.name
                ViewUtils.loadImage(binding.imgIcon, data.logo)
                fetchPlansIfReady()
                // For mobile, picking an operator with no circle yet opens the circle list
                // straight away.
                if (StringUtils.isEmpty(circleId) && rechargeType == "MOBILE") {
                    viewModel.loadCircles()
                }
            }
        }

        viewModel.circles.observe(this) { listData ->
            AdapterUtils.setupCircles(this, listData as MutableList<CircleModel>) { data ->
                circleId = "" + data.id
                binding.tvSelectCircle.text = data.name
                fetchPlansIfReady()
            }
        }

        viewModel.txnResult.observe(this) { txn ->
            val response = ArrayList<BaseModel>()
            // The RRN row shows "NA" when the API transaction id is empty.
            response.add(BaseModel("RRN", if (StringUtils.isEmpty(txn.apitxnid)) "NA" else "" + txn.apitxnid))
            response.add(BaseModel("Mobile No", mobileNumber))
            response.add(BaseModel("Operator", operatorName))
            response.add(BaseModel("Recharge Type", rechargeLabel))
            // The receipt time is the device clock when the result arrives, not a time from the
            // server.
            response.add(BaseModel("Date Time", DateUtils.SHOWING_DATE_FORMAT4.format(Date())))
            val bundle = Bundle()
            bundle.putString("status", txn.status)
            bundle.putString("txnTypeLabel", rechargeLabel)
            bundle.putString("txnType", "recharge")
            bundle.putString("logo", operatorLogo)
            bundle.putString("txnId", "" + txn.txnid)
            bundle.putString("amount", ViewUtils.getText(binding.etAmount))
            bundle.putString("message", txn.description)
            // Receipt rows are passed as a JSON string under "response", alongside the flat fields
            // above.
            bundle.putString("response", JsonUtils.toJson(response))
            NavigationUtils.openActivity(this, TransactionReceipt::class.java, bundle)
            // Finishing removes this screen from the back stack, so back from the receipt does not
            // return to a completed payment.
            finish()
        }
    }

    private fun showConfirmDialog() {
        // Cleared so that loading and errors from the payment request use the global loader and
        // message.
        loadingPlans = false
        // Without a token or user id the dialog is never shown and logout(true) is called instead.
        if (StringUtils.isEmpty(getToken()) || StringUtils.isEmpty(userId())) {
            logout(true)
        } else {
            val dialogBinding = DialogConfirmPayBinding.inflate(
                layoutInflater
            )
            val dialog = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme)
                .apply {
                    // Not cancelable, so the sheet closes only through Cancel or a successful PIN
                    // check.
                    setCancelable(false)
                    setContentView(dialogBinding.root)
                }
            ViewUtils.loadImage(dialogBinding.imgLogoProvider, operatorLogo)
            dialogBinding.tvAmount.text = StringUtils.formatAmount(binding.etAmount.text.toString())
            dialogBinding.tvRechargeLabel.text = rechargeLabel
            dialogBinding.tvMobile.text = mobileNumber
            dialogBinding.btnCancel.setOnClickListener { view: View ->
                dismissDialog(
                    dialog, view
                )
            }
            ViewUtils.setDebouncedClick(dialogBinding.sendNow) {
                val pin = ViewUtils.getText(dialogBinding.etPin)
                // The PIN must be exactly four characters; for example, "123" keeps the sheet open
                // with a toast.
                if (StringUtils.isEmpty(pin) || pin.length != 4) {
                    showToast("Please enter valid pin to proceed")
                    return@setDebouncedClick
                }
                dialog.dismiss()
                val requestBody = JSONObject()
                with(requestBody) {
                    put("operatorId", operatorId)
                    // rechargeTypeId is sent only for mobile, while circleId is always sent and
                    // stays empty for DTH.
                    if (rechargeType == "MOBILE") put("rechargeTypeId", rechargeTypeId)
                    put("amount", ViewUtils.getText(binding.etAmount))
                    put("circleId", circleId)
                    put("mobileNo", mobileNumber)
                    put("pin", ViewUtils.getText(dialogBinding.etPin))
                }
                // The response arrives through txnResult, which opens the receipt.
                viewModel.fetchTransaction(requestBody)
            }
            dialog.show()
        }
    }

    private fun dismissDialog(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

}
