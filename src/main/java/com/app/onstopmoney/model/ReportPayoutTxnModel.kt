package com.app.onstopmoney.model

/**
 * A row of the payout statement. Gson fills it from the server's JSON.
 */
data class ReportPayoutTxnModel(
    val txnid: String? = null,
    val apitxnid: String? = null,
    val product: String? = null,
    val providerId: String? = null,
    val number: String? = null,
    val amount: String? = null,
    val charge: String? = null,
    val balance: String? = null,
    val refno: String? = null,
    val option2: String? = null,
    val option4: String? = null,
    val description: String? = null,
    val remark: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
)
