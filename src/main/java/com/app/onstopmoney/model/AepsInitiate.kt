package com.app.onstopmoney.model

/**
 * The AEPS SDK credentials returned by aeps/transaction/initiate. Gson fills it from the server's JSON.
 */
data class AepsInitiate(
    val mobileNo: String? = null,
    val appId: String? = null,
    val appSecret: String? = null,
    val clientRefId: String? = null,
)
