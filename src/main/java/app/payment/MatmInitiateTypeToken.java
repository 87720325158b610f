/*
 * Gives Gson the MatmInitModel type through a TypeToken subclass for deserializing.
 */
package app.payment;

import com.app.onstopmoney.model.MatmInitModel;
import com.google.gson.reflect.TypeToken;

public final class MatmInitiateTypeToken extends TypeToken<MatmInitModel> {
}
