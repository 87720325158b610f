package com.app.onstopmoney.model

/**
 * An affiliate department with its categories. Gson fills it from the server's JSON.
 */
data class AFDepartment(
    val label: String? = null,
    val categoryList: List<CategoryListItem>? = null,
)
