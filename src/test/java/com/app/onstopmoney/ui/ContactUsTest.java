/*
 * Checks that the contact screen shows the support email and number stored in preferences, and
 * that its icons open the dialer, an email chooser, and close the screen. Preferences are filled
 * before the activity is built because the screen reads them during setup.
 */
package com.app.onstopmoney.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.onstopmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pref.AppPref;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    @Test
    public void showsSupportAndOpensDialerAndMail() {
        AppPref.put("supportemail", "help@example.com");
        AppPref.put("supportnumber", "9876543210");
        AppPref.put("user_name", "Asha");
        AppPref.put("user_mobile", "9000000001");
        ContactUs activity = Robolectric.buildActivity(ContactUs.class).setup().get();

        assertEquals("help@example.com", ((TextView) activity.findViewById(R.id.tvSupportEmail)).getText().toString());
        assertEquals("9876543210", ((TextView) activity.findViewById(R.id.tvSupportMobile)).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        activity.findViewById(R.id.imgCall).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The dial action carries a tel: URI of the stored support number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());

        activity.findViewById(R.id.imgEmail).performClick();
        // The mail intent arrives wrapped, as a chooser wraps it, so the SENDTO intent is read
        // from EXTRA_INTENT; its subject joins the stored user name and mobile.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Ticket From : Asha (9000000001)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.imgClose).performClick();
        // The close icon finishes the activity.
        assertEquals(true, activity.isFinishing());
    }
}
