/*
 * Creates rows for the report list sheet. The shared instance is set as BaseAdapter's inflater,
 * and each call takes a LayoutInflater from the parent's context and inflates an
 * ItemBankListBinding that is not yet attached.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ItemBankListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReportItemInflater extends Lambda<ItemBankListBinding> implements Function1<ViewGroup, ItemBankListBinding> {
    public static final ReportItemInflater instance = new ReportItemInflater();

    ReportItemInflater() {
        super(1);
    }

    @Override
    public final ItemBankListBinding invoke(ViewGroup viewGroup) {
        // The inflater comes from the parent's context because this one-argument form receives
        // only the parent.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return ItemBankListBinding.inflate(inflater, viewGroup, false);
    }
}
