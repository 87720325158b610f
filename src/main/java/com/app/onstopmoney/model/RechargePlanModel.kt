package com.app.onstopmoney.model

/**
 * A recharge plan. Gson fills mobile plans from the server's JSON; PlanLoader builds DTH plans
 * from amount, validity and description.
 */
data class RechargePlanModel(
    val amount: String? = null,
    val planName: String? = null,
    val rechargeTypeId: String? = null,
    val validity: String? = null,
    val data: String? = null,
    val talktime: String? = null,
    val description: String? = null,
    val sms: String? = null,
)
