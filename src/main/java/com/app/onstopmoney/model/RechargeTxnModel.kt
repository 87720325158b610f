package com.app.onstopmoney.model

/**
 * The result of a recharge transaction. Gson fills it from the server's JSON.
 */
data class RechargeTxnModel(
    val txnid: String? = null,
    val apitxnid: String? = null,
    val status: String? = null,
    val description: String? = null,
)
