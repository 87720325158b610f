/*
 * Zero-argument callback that AccountFragment passes with a session-expired message; invoking it
 * calls AccountFragment.logout, which clears session data and opens the login screen.
 */
package app.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LogoutCallback extends Lambda implements Function0 {
    final AccountFragment fragment;

    LogoutCallback(AccountFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /* Logs the user out of the app. */
    public final void runLogout() {
        AccountFragment.logout(this.fragment);
    }

    @Override
    public Object invoke() {
        runLogout();
        return Unit.INSTANCE;
    }
}
