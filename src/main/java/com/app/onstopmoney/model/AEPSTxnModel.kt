package com.app.onstopmoney.model

/**
 * A row of the AEPS statement. Gson fills it from the server's JSON.
 */
data class AEPSTxnModel(
    val txnId: String? = null,
    val txnType: String? = null,
    val txnAmount: String? = null,
    val txnValue: String? = null,
    val accountBalance: String? = null,
    val mobileNo: String? = null,
    val rrn: String? = null,
    val operatorRefId: String? = null,
    val status: String? = null,
    val message: String? = null,
    val txnDateTime: String? = null,
    val createdAt: String? = null,
)
