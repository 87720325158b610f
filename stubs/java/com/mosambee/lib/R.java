// Stand-in for the R class of the Mosambee payment SDK (com.mosambee.lib), which is not served:
// it holds just the members the app uses, each taking the app's own resource id.
package com.mosambee.lib;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int message = com.app.onstopmoney.R.id.message;
    }

    public static final class color {
        public static final int white = com.app.onstopmoney.R.color.white;
    }
}
