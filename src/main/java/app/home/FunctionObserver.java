/*
 * Adapts a Kotlin Function1 into a LiveData Observer: onChanged passes each value to the wrapped
 * function. equals and hashCode are based on that function, so two adapters wrapping the same
 * function count as one observer.
 */
package app.home;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The value is passed on uncast; the wrapped function's own bridge method performs any
        // cast.
        this.function.invoke(value);
    }

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Only another Observer that is also a FunctionAdapter can be equal, and only when both
        // wrap equal functions.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
