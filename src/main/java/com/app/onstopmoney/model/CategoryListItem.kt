package com.app.onstopmoney.model

/**
 * An affiliate category of a department. Gson fills it from the server's JSON.
 */
data class CategoryListItem(
    val id: String? = null,
    val label: String? = null,
    val img: String? = null,
)
