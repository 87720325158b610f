package com.app.onstopmoney.model

/**
 * A row of the recharge statement. Gson fills it from the server's JSON.
 */
data class RechargeReportModel(
    val txnid: String? = null,
    val product: String? = null,
    val providerId: String? = null,
    val providername: String? = null,
    val number: String? = null,
    val amount: String? = null,
    val refno: String? = null,
    val description: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
)
