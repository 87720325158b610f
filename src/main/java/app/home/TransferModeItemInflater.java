/*
 * Creates the row views for the pay-mode spinner in showLoadFundDialog. It uses the same
 * ItemBankListBinding layout as the bank spinner, and each call inflates a new row against the
 * parent without attaching it.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ItemBankListBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TransferModeItemInflater extends Lambda<ItemBankListBinding> implements Function2<LayoutInflater, ViewGroup, ItemBankListBinding> {
    public static final TransferModeItemInflater instance = new TransferModeItemInflater();

    TransferModeItemInflater() {
        super(2);
    }

    @Override
    public final ItemBankListBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ItemBankListBinding.inflate(layoutInflater, viewGroup, false);
    }
}
