/*
 * Read-only beneficiary: Gson sets the private fields by reflection from the JSON keys named in
 * SerializedName, and other code reads them only through the getters, since there are no setters.
 */
package com.app.onstopmoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * One beneficiary of a remitter, as listed in BenListModel.beneList.
 */
public class BeneListItem {

    /**
     * Each key name must match the server's JSON exactly; a key missing from the response leaves
     * its field null.
     */
    @SerializedName("beneFName")
    private String beneFName;

    @SerializedName("beneLName")
    private String beneLName;

    @SerializedName("beneMobile")
    private String beneMobile;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("beneAccountNo")
    private String beneAccountNo;

    @SerializedName("beneIfsc")
    private String beneIfsc;

    public final String getBeneFName() {
        return this.beneFName;
    }

    public final String getBeneLName() {
        return this.beneLName;
    }

    public final String getBeneMobile() {
        return this.beneMobile;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBeneAccountNo() {
        return this.beneAccountNo;
    }

    public final String getBeneIfsc() {
        return this.beneIfsc;
    }
}
