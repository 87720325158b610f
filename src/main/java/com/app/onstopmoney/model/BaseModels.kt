package com.app.onstopmoney.model

/**
 * Kotlin form of the two-value BaseModel (a label or status and its text), as the screens call
 * it: `BaseModel("Bank", name)` or `BaseModel(title = "Bank", name)`. extra stays empty.
 */
fun BaseModel(title: String?, message: String?): BaseModel = BaseModel(title, message, "")
