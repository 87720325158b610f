package com.app.onstopmoney.model

/**
 * A row of the AEPS wallet statement. Gson fills it from the server's JSON.
 */
data class AEPSWalletTxnModel(
    val txnid: String? = null,
    val aepstype: String? = null,
    val mobile: String? = null,
    val aadhar: String? = null,
    val amount: String? = null,
    val balance: String? = null,
    val charge: String? = null,
    val profit: String? = null,
    val payid: String? = null,
    val refno: String? = null,
    val option3: String? = null,
    val description: String? = null,
    val remark: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
