/*
 * Binds one pay-mode row for the load-fund dialog's second spinner. showLoadFundDialog passes the
 * shared instance to ItemListAdapter, and each call writes only the TransferMode's name into
 * tvName, reusing the bank row layout.
 */
package app.home;

import com.app.onstopmoney.model.TransferMode;

import app.databinding.ItemBankListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TransferModeItemBinder extends Lambda implements Function2 {
    public static final TransferModeItemBinder instance = new TransferModeItemBinder();

    TransferModeItemBinder() {
        super(2);
    }

    public final void bindTransferModeItem(TransferMode transferMode, ItemBankListBinding bankItemBinding) {
        bankItemBinding.tvName.setText(transferMode.getName());
    }

    @Override
    public Object invoke(Object item, Object row) {
        // The casts assume the adapter passes a TransferMode and an ItemBankListBinding; any other
        // type throws ClassCastException.
        bindTransferModeItem((TransferMode) item, (ItemBankListBinding) row);
        return Unit.INSTANCE;
    }
}
