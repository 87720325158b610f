package com.app.onstopmoney.model

/**
 * A row of the load-wallet request report. Gson fills it from the server's JSON.
 */
data class FundRequestReportModel(
    val id: String? = null,
    val paymode: String? = null,
    val refNo: String? = null,
    val amount: String? = null,
    val remark: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val fundbank: FundBankModel? = null,
)
