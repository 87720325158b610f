/*
 * Gives Gson the WalletBalanceModel type through a TypeToken subclass for deserializing.
 */
package app.payment;

import com.app.onstopmoney.model.WalletBalanceModel;
import com.google.gson.reflect.TypeToken;

public final class WalletBalanceTypeToken extends TypeToken<WalletBalanceModel> {
}
