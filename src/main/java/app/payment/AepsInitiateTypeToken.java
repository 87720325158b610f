/*
 * Gives Gson the AepsInitiate type through a TypeToken subclass for deserializing.
 */
package app.payment;

import com.app.onstopmoney.model.AepsInitiate;
import com.google.gson.reflect.TypeToken;

public final class AepsInitiateTypeToken extends TypeToken<AepsInitiate> {
}
