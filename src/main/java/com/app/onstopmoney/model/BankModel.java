package com.app.onstopmoney.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One bank of the payout bank list; Gson fills it from the server and Room keeps it in the
 * bank_list table that BankList reads through BankListDao.
 */
@Entity(tableName = "bank_list")
public class BankModel {

    @PrimaryKey
    @NonNull
    @SerializedName("id")
    private String id = "";

    @SerializedName("bankName")
    private String bankName;

    /**
     * Room reaches the private fields through these accessors.
     */
    @NonNull
    public final String getId() {
        return this.id;
    }

    public final void setId(@NonNull String id) {
        this.id = id;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
