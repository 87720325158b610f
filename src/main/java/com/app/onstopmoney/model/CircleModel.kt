package com.app.onstopmoney.model

/**
 * A telecom circle. Gson fills it from the server's JSON.
 */
data class CircleModel(
    val id: String? = null,
    val name: String? = null,
)
