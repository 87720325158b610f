/*
 * Gives Gson the RechargeTxnModel type for deserializing a transaction.
 */
package app.payment;

import com.app.onstopmoney.model.RechargeTxnModel;
import com.google.gson.reflect.TypeToken;

public final class TxnTypeToken extends TypeToken<RechargeTxnModel> {
}
