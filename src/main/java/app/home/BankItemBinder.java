/*
 * Binds one bank row for the load-fund spinner. showLoadFundDialog passes the shared instance to
 * ItemListAdapter as the row binder, and each call writes only the bank's name into the row's
 * tvName.
 */
package app.home;

import com.app.onstopmoney.model.FundBankModel;

import app.databinding.ItemBankListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BankItemBinder extends Lambda implements Function2 {
    public static final BankItemBinder instance = new BankItemBinder();

    BankItemBinder() {
        super(2);
    }

    public final void bindBankItem(FundBankModel fundBankModel, ItemBankListBinding bankItemBinding) {
        bankItemBinding.tvName.setText(fundBankModel.getName());
    }

    @Override
    public Object invoke(Object item, Object row) {
        // The casts assume the adapter passes a FundBankModel and an ItemBankListBinding; any
        // other type throws ClassCastException.
        bindBankItem((FundBankModel) item, (ItemBankListBinding) row);
        return Unit.INSTANCE;
    }
}
