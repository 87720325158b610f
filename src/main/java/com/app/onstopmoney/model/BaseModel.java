/*
 * Plain data holder for a server reply's status, message and extra text. Gson fills the three
 * fields from the JSON keys named in the annotations, and the setters let code change them after
 * parsing.
 */
package com.app.onstopmoney.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel {

    @SerializedName("extra")
    private String extra;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public BaseModel(String status, String message, String extra) {
        this.status = status;
        this.message = message;
        this.extra = extra;
    }

    /**
     * Sets every field to an empty string rather than null. If Gson builds the object through this
     * constructor, a key missing from the JSON leaves an empty string.
     */
    public BaseModel() {
        this("", "", "");
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
