package com.app.onstopmoney.model

/**
 * A mobile or DTH operator. Gson fills it from the server's JSON.
 */
data class OperatorModel(
    val operatorId: String? = null,
    val name: String? = null,
    val logo: String? = null,
)
