/*
 * Creates the row views for the bank spinner in showLoadFundDialog. Each call inflates a new
 * ItemBankListBinding against the given parent without attaching it, and leaves attaching the row
 * to the adapter.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ItemBankListBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BankItemInflater extends Lambda<ItemBankListBinding> implements Function2<LayoutInflater, ViewGroup, ItemBankListBinding> {
    public static final BankItemInflater instance = new BankItemInflater();

    BankItemInflater() {
        super(2);
    }

    @Override
    public final ItemBankListBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ItemBankListBinding.inflate(layoutInflater, viewGroup, false);
    }
}
