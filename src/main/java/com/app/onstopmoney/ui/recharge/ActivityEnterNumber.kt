/*
 * Reads the number to recharge for mobile or DTH and, when it passes the checks, opens plan
 * selection with the type and the number. The type from the intent decides both the title and
 * whether the length check applies.
 */
package com.app.onstopmoney.ui.recharge

import android.os.Bundle
import app.databinding.ActivityEnterNumberBinding
import com.app.onstopmoney.base.BaseActivity
import utils.NavigationUtils
import utils.StringUtils
import utils.ViewUtils

/**
 * Takes the number to recharge ("MOBILE" or "DTH", as started by the home screens) and opens
 * ActivitySelectPlanAndPay with R_TYPE and NUMBER.
 */
class ActivityEnterNumber : BaseActivity() {

    private var rechargeType = ""
    private val binding: ActivityEnterNumberBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEnterNumberBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActivity()
    }

    override fun initViews() {
        rechargeType = "" + intent.getStringExtra(NavigationUtils.EXTRA_TYPE)
        // Any type other than "MOBILE" gets the DTH title.
        binding.tvTitle.text = if (rechargeType == "MOBILE") "Mobile Recharge" else "DTH Recharge"
    }

    override fun bindListeners() {
        binding.btnBack.setOnClickListener { goBack() }
        binding.btnContinue.setOnClickListener { onContinue() }
    }

    private fun onContinue() {
        val number = ViewUtils.getText(binding.etNumber)
        // The empty check comes first, so an empty field gets the generic message for either type.
        if (StringUtils.isEmpty(number)) {
            showMessage("Please enter number", 2)
        } else if (rechargeType == "MOBILE" && number.length != 10) {
            showMessage("Please enter valid mobile number", 2)
        } else {
            NavigationUtils.openActivity(this, ActivitySelectPlanAndPay::class.java, Bundle().apply {
                putString("R_TYPE", rechargeType)
                putString("NUMBER", number)
            })
        }
    }
}
