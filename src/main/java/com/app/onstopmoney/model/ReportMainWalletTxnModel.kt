package com.app.onstopmoney.model

/**
 * A row of the main or commission wallet statement. Gson fills it from the server's JSON.
 */
data class ReportMainWalletTxnModel(
    val txnid: String? = null,
    val transType: String? = null,
    val product: String? = null,
    val providerId: String? = null,
    val number: String? = null,
    val amount: String? = null,
    val balance: String? = null,
    val profit: String? = null,
    val charge: String? = null,
    val refno: String? = null,
    val option2: String? = null,
    val option3: String? = null,
    val udf6: String? = null,
    val description: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
)
