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
) {
    /** Java form of the Kotlin call with defaults: each set bit of mask leaves its field null. */
    constructor(
        amount: String?, planName: String?, rechargeTypeId: String?, validity: String?, data: String?,
        talktime: String?, description: String?, sms: String?, mask: Int, marker: Any?
    ) : this(
        amount.unless(mask, 1), planName.unless(mask, 2), rechargeTypeId.unless(mask, 4), validity.unless(mask, 8),
        data.unless(mask, 16), talktime.unless(mask, 32), description.unless(mask, 64), sms.unless(mask, 128)
    )
}

private fun String?.unless(mask: Int, bit: Int): String? = if (mask and bit != 0) null else this
