package com.app.onstopmoney.model

/**
 * A service or a sub-service of the catalogue (servicelist). Gson fills it from the server's JSON.
 */
data class ServiceModel(
    val serviceName: String? = null,
    val serviceSlug: String? = null,
    val iconUrl: String? = null,
    val isActive: String? = null,
    val serviceRemark: String? = null,
    val subService: List<ServiceModel>? = null,
)
