package com.app.onstopmoney.model

/**
 * A mobile plan category. Gson fills it from the server's JSON.
 */
data class RechargePlanTypeModel(
    val rechargeTypeId: String? = null,
    val name: String? = null,
)
