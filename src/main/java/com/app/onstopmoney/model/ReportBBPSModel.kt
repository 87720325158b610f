package com.app.onstopmoney.model

/**
 * A row of the bill payment statement. Gson fills it from the server's JSON.
 */
data class ReportBBPSModel(
    val txnid: String? = null,
    val product: String? = null,
    val providerId: String? = null,
    val providername: String? = null,
    val mobile: String? = null,
    val amount: String? = null,
    val option1: String? = null,
    val option3: String? = null,
    val option4: String? = null,
    val description: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
)
