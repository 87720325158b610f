package com.app.onstopmoney.model

/**
 * A row of the micro-ATM statement. Gson fills it from the server's JSON.
 */
data class ReportMatmTxnModel(
    val mytxnid: String? = null,
    val matmtype: String? = null,
    val mobile: String? = null,
    val bank: String? = null,
    val authcode: String? = null,
    val payid: String? = null,
    val amount: String? = null,
    val balance: String? = null,
    val remark: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
)
