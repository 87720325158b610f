package com.app.onstopmoney.model

/**
 * An affiliate customer row (submitDetailList customerDetails). Gson fills it from the server's JSON.
 */
data class AFFCustomer(
    val name: String? = null,
    val mobile: String? = null,
    val sellEarnId: String? = null,
    val sellEarnName: String? = null,
    val merchantExpectComm: String? = null,
    val link: String? = null,
    val createdAt: String? = null,
)
