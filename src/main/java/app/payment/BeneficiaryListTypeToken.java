/*
 * Gives Gson the BenListModel type through a TypeToken subclass for deserializing.
 */
package app.payment;

import com.app.onstopmoney.model.BenListModel;
import com.google.gson.reflect.TypeToken;

public final class BeneficiaryListTypeToken extends TypeToken<BenListModel> {
}
