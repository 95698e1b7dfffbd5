/*
 * Robolectric tests of the contact screen. Each test serves a reachedPost response, opens the
 * screen from the home card, and checks the shown details, the call and email actions, and the
 * send form. The form tests read what reached the server from Contact_us.txt under StubSite.DATA;
 * if that file is absent, nothing was posted.
 */
package sjd.tech.sjd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sjd.tech.sjd.StubSite.serve;
import static sjd.tech.sjd.StubSite.tap;
import static sjd.tech.sjd.StubSite.text;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sjd.tech.sjd.activity.ContactUs;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    @Before
    public void setUp() throws Exception {
        StubSite.start();
        serve("reachedPost", "{'body':[{'id':1,'address':'12 Market St','phone_no':'+15550100',"
                + "'email':'hi@site.example','created_at':'2024-01-10 10:00:00'}],"
                + "'page':[{'name':'Reach us','picture':'/office.png'}]}");
    }

    @Test
    public void showsTheAddressPhoneAndEmail() throws Exception {
        Activity contact = StubSite.fromHome(R.id.cv_reachusat);

        assertEquals(ContactUs.class, contact.getClass());
        assertEquals("12 Market St", text(contact, R.id.address));
        assertEquals("+15550100", text(contact, R.id.phonenumb));
        assertEquals("hi@site.example", text(contact, R.id.user_email));
    }

    @Test
    public void callingAsksForThePermissionAndDialsOnceItIsGranted() throws Exception {
        // The cast is needed to call onRequestPermissionsResult directly.
        ContactUs contact = (ContactUs) StubSite.fromHome(R.id.cv_reachusat);

        contact.findViewById(R.id.rel_callling).performClick();
        // Without the permission, the first tap only requests CALL_PHONE. Robolectric records that
        // request as a started activity with the request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(contact).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(contact).getLastRequestedPermission().requestedPermissions);

        // Granting the permission alone does not dial. The screen acts on the result callback, so
        // the test invokes it with request code 1, as if the system had answered.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The served phone number is placed unchanged in a tel: URI.
        assertEquals("tel:+15550100", call.getDataString());
    }

    @Test
    public void emailOpensAChooserAddressedToTheEmail() throws Exception {
        Activity contact = StubSite.fromHome(R.id.cv_reachusat);

        contact.findViewById(R.id.rel_sendEmail).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real email intent as its EXTRA_INTENT. That intent carries the
        // served address as a one-element array.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"hi@site.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void beforeAnyDataCameCallAndEmailShowTheirToasts() throws Exception {
        // Deleting the stub file leaves reachedPost unanswered, so the screen has no phone number
        // or email.
        Files.delete(StubSite.DATA.resolve("reachedPost.json"));
        Activity contact = StubSite.fromHome(R.id.cv_reachusat);
        // The permission is granted first so that the call tap reaches the no-data check instead
        // of a permission request.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        contact.findViewById(R.id.rel_callling).performClick();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        contact.findViewById(R.id.rel_sendEmail).performClick();
        // The two toasts are worded differently, so each click is checked against its own text.
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        // Neither tap started an activity.
        assertNull(shadowOf(contact).getNextStartedActivity());
    }

    @Test
    public void theFormChecksEachFieldInOrderAndTheNetwork() throws Exception {
        Activity contact = StubSite.fromHome(R.id.cv_reachusat);
        // Each row holds the field to fill after a send, the value to fill, and the toast that
        // send must show. Filling the email first as "ann@" makes the next send show the validity
        // toast. The fields are checked in this order: name, email, email validity, message, then
        // subject.
        String[][] steps = {{"et_name", "Ann", "enter your name"}, {"et_email", "ann@", "enter your email"},
                {"et_email", "ann@site.example", "enter valid email"}, {"et_message", "Hello", "enter your message"},
                {"et_subject", "Hi", "enter your subject"}};
        for (String[] step : steps) {
            contact.findViewById(R.id.btn_send).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            fill(contact, step[0], step[1]);
        }

        ConnectivityManager connectivity = (ConnectivityManager) contact.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every field valid, removing the active network leaves the network check as the only
        // thing that can stop the send. The missing file shows that nothing was posted.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        contact.findViewById(R.id.btn_send).performClick();
        assertEquals("check network connection", ShadowToast.getTextOfLatestToast());
        assertTrue(Files.notExists(StubSite.DATA.resolve("Contact_us.txt")));
    }

    @Test
    public void aGoodFormReachesTheServerThenHome() throws Exception {
        Activity contact = StubSite.fromHome(R.id.cv_reachusat);
        fillForm(contact, "Ann Lee");

        Activity home = tap(contact, R.id.btn_send);
        // The body is form-encoded in the order name, email, subject, message, with each space
        // sent as %20 and @ as %40.
        assertEquals(Collections.singletonList("name=Ann%20Lee&email=ann%40site.example&subject=A%20site&message=Call%20me%20back"),
                Files.readAllLines(StubSite.DATA.resolve("Contact_us.txt")));
        assertEquals("Post uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(TH_sjd_Home.class, home.getClass());
        // The screen finishes itself after opening home.
        assertTrue(contact.isFinishing());
    }

    @Test
    public void aFormTheServerRefusesSaysSoAndClosesTheLoadingDialog() throws Exception {
        Activity contact = StubSite.fromHome(R.id.cv_reachusat);
        // A name of only spaces gets past the screen's checks, since the server's failure toast
        // follows, but the server refuses it.
        fillForm(contact, "   ");

        assertNull(tap(contact, R.id.btn_send));
        assertEquals("Post uploaded successfully failed", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be closed even when the post fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Files.notExists(StubSite.DATA.resolve("Contact_us.txt")));
    }

    /** The form with this name and a good email, subject and message. */
    private static void fillForm(Activity contact, String name) {
        fill(contact, "et_name", name);
        fill(contact, "et_email", "ann@site.example");
        fill(contact, "et_subject", "A site");
        fill(contact, "et_message", "Call me back");
    }

    private static void fill(Activity activity, String field, String value) {
        // Looks the view up by its resource name so the steps table can hold plain strings.
        int id = activity.getResources().getIdentifier(field, "id", activity.getPackageName());
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
