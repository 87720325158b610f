package com.app.onstopmoney.model

/**
 * The micro-ATM SDK credentials returned by matm/transaction/initiate. Gson fills it from the server's JSON.
 */
data class MatmInitModel(
    val merchantCode: String? = null,
    val mobileNo: String? = null,
    val appId: String? = null,
    val appSecret: String? = null,
    val clientRefId: String? = null,
)
