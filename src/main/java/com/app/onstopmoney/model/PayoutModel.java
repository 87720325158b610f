/*
 * Read-only payout result: Gson sets the fields from the keys named in SerializedName, and the
 * getters are the only way to read them.
 */
package com.app.onstopmoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a payout response, read by ActivityBenList to build the receipt.
 */
public class PayoutModel {

    /**
     * Any key absent from the response leaves its field null.
     */
    @SerializedName("payid")
    private String payid;

    @SerializedName("txnStatus")
    private String txnStatus;

    @SerializedName("rrn")
    private String rrn;

    @SerializedName("remark")
    private String remark;

    public final String getPayid() {
        return this.payid;
    }

    public final String getTxnStatus() {
        return this.txnStatus;
    }

    public final String getRrn() {
        return this.rrn;
    }

    public final String getRemark() {
        return this.remark;
    }
}
