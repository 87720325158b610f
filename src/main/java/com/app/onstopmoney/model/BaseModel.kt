package com.app.onstopmoney.model

import com.google.gson.annotations.SerializedName

/**
 * Response envelope whose three string fields are read and written through the final accessors;
 * Gson maps each one by its serialized name.
 */
class BaseModel(

    @SerializedName("status")
    var status: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("extra")
    var extra: String = "",
) {

    /**
     * A (title, value) row of a receipt or a picker; a missing value starts as an empty string
     * rather than null, like the no-argument form.
     */
    constructor(title: String?, message: String?) : this(title ?: "", message ?: "")
}
