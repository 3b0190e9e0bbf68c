/*
 * Tests the details screen by walking the app's own path: a launcher button stores the table, a
 * tapped list row stores the id, and each captured intent builds the next activity. Helpers read
 * text and visibility, and dialed idles the main looper and takes the next started intent, so each
 * click is checked on its own. The tests cover which options show for filled or blank columns,
 * dialing with and without CALL_PHONE, SMS intents, the subscribe help, back navigation with its
 * counter, and the offline notice.
 */
package com.zaldetec.dataplanegypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.dataplanegypt.Database.PrefDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The details screen, reached from the launcher and the list as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Picks the operator on the launcher and taps the list's row at that position. */
    private DetailsActivity openDetails(int operatorButton, int position) {
        // setupActivity runs the full cycle from create to resume, so the launcher's listeners are
        // attached before the click.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(operatorButton).performClick();
        DataListActivity list = Robolectric.buildActivity(DataListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listViewData);
        // getView with no view to reuse builds a fresh row, and its click listener stores the
        // row's id and starts DetailsActivity.
        listView.getAdapter().getView(position, null, listView).performClick();
        return Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static int visibility(DetailsActivity details, int id) {
        return details.findViewById(id).getVisibility();
    }

    private static String dialed(DetailsActivity details) {
        // Idling first runs work posted to the main thread, such as a dialog button's handler,
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so null here means nothing was
        // started since the last read.
        Intent intent = shadowOf(details).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        return intent.getDataString();
    }

    private void grantCallPhone() {
        // The grant lasts for the rest of this test only, because Robolectric resets application
        // state between tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * Views whose visibility follows whether the row's columns hold a value; the first two tests
     * check them as a group.
     */
    private static final int[] OPTIONS = {R.id.buttonBuyPackage, R.id.buttonBuyPackagSms, R.id.buttonDataBlance,
            R.id.buttonDataBlanceBySms, R.id.buttonDeactive, R.id.buttonDeactiveBySms, R.id.buttonBlance,
            R.id.buttonOwnNumber, R.id.imageViewActive3G, R.id.imageViewDeactive3G, R.id.imageViewReNew,
            R.id.imageViewCustomarCare, R.id.textViewPackageValidFor, R.id.textViewOthers, R.id.textViewDataSpeed};

    @Test
    public void detailsShowTheRowAndEachFilledOption() {
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 0);
        assertEquals("Operator: Etisalat", text(details, R.id.textViewOperator));
        assertEquals("Data: 1 GB", text(details, R.id.textViewDataVolume));
        assertEquals("Validity: 30 days", text(details, R.id.textViewPackageValidity));
        assertEquals("Price: 25 EGP", text(details, R.id.textViewTaka));
        assertEquals("Package: Monthly Internet 1 GB", text(details, R.id.textViewPackageName));
        assertEquals("Valid for: Prepaid lines", text(details, R.id.textViewPackageValidFor));
        assertEquals("Unused megabytes end with the month", text(details, R.id.textViewOthers));
        assertEquals("4G", text(details, R.id.textViewDataSpeed));
        for (int id : OPTIONS) {
            // The resource entry name labels a failure with the view that broke.
            assertEquals(details.getResources().getResourceEntryName(id), View.VISIBLE, visibility(details, id));
        }
        assertEquals(View.GONE, visibility(details, R.id.buttonSubscribe));
    }

    @Test
    public void blankColumnsHideTheirOptions() {
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 1);
        for (int id : OPTIONS) {
            // Row 1 keeps its package purchase and balance codes, so only those two are left out
            // of the GONE check.
            if (id != R.id.buttonBuyPackage && id != R.id.buttonBlance) {
                assertEquals(details.getResources().getResourceEntryName(id), View.GONE, visibility(details, id));
            }
        }
        // This speed label is INVISIBLE rather than GONE, so it still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, visibility(details, R.id.textViewSpeed2));
        assertEquals(View.VISIBLE, visibility(details, R.id.buttonBuyPackage));
        assertEquals(View.GONE, visibility(details, R.id.buttonSubscribe));
    }

    @Test
    public void directCodesDialAtOnceWithHashEncoded() {
        grantCallPhone();
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 0);
        int[] ids = {R.id.buttonBlance, R.id.buttonDataBlance, R.id.imageViewDeactive3G, R.id.imageViewReNew,
                R.id.buttonOwnNumber, R.id.imageViewCustomarCare};
        // A '#' appears in the URI as %23, so a code read as *555# dials tel:*555%23; 333 has no
        // hash and passes unchanged.
        String[] numbers = {"tel:*555%23", "tel:*566*9%23", "tel:*566*44%23", "tel:*566*5%23", "tel:*947%23", "tel:333"};
        for (int i = 0; i < ids.length; i++) {
            details.findViewById(ids[i]).performClick();
            assertEquals(numbers[i], dialed(details));
        }
    }

    @Test
    public void askedCodesDialOnlyOnThePositiveButton() {
        grantCallPhone();
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 0);
        // These three ask first, while the six codes in the test above dial without a dialog.
        int[] ids = {R.id.buttonBuyPackage, R.id.buttonDeactive, R.id.imageViewActive3G};
        String[] numbers = {"tel:*566*1%23", "tel:*566*0%23", "tel:*566*4%23"};
        for (int i = 0; i < ids.length; i++) {
            details.findViewById(ids[i]).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The negative button must start nothing; the second click then opens a fresh dialog
            // for the positive path.
            assertNull(dialed(details));
            details.findViewById(ids[i]).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(numbers[i], dialed(details));
        }
    }

    @Test
    public void withoutCallPermissionItAsksThenDialsTheLastCodeOnlyWhenGranted() {
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 0);
        details.findViewById(R.id.buttonBlance).performClick();
        // Without the grant, a click requests CALL_PHONE instead of dialing.
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE},
                shadowOf(details).getLastRequestedPermission().requestedPermissions);
        // Robolectric also reports the request as a started permission-request intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(details).getNextStartedActivity().getAction());
        String[] permissions = {Manifest.permission.CALL_PHONE};
        // The test delivers the result itself under request code 100; a denial shows a toast and
        // dials nothing.
        details.onRequestPermissionsResult(100, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry!!! Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(dialed(details));

        // Still without the grant, this click is held as well, and the grant below dials its data
        // balance code rather than the earlier balance code.
        details.findViewById(R.id.buttonDataBlance).performClick();
        grantCallPhone();
        details.onRequestPermissionsResult(100, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:*566*9%23", dialed(details));
    }

    @Test
    public void smsButtonsOpenTheSmsAppWithTheirCode() {
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 0);
        int[] ids = {R.id.buttonBuyPackagSms, R.id.buttonDataBlanceBySms, R.id.buttonDeactiveBySms};
        String[] bodies = {"D1", "BAL", "STOP D1"};
        for (int i = 0; i < ids.length; i++) {
            details.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // All three SMS buttons open the same recipient; only the sms_body extra differs
            // between them.
            assertEquals("sms:5566", intent.getDataString());
            assertEquals(bodies[i], intent.getStringExtra("sms_body"));
        }
    }

    @Test
    public void rowWithoutCodesShowsSubscribeHelp() {
        // Row 2 carries no dial or SMS codes, so the screen offers subscribe help instead.
        DetailsActivity details = openDetails(R.id.buttonEtisalat, 2);
        assertEquals(View.VISIBLE, visibility(details, R.id.buttonSubscribe));
        details.findViewById(R.id.buttonSubscribe).performClick();
        assertEquals("Visit any Etisalat store with your ID to subscribe.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backFinishesAndOpensTheListCountingOnlyWhileNoAdIsDue() {
        PrefDBHelper prefDBHelper = new PrefDBHelper(context);
        DetailsActivity details = openDetails(R.id.buttonVodafone, 0);
        // Back finishes the screen, explicitly starts DataListActivity and raises the stored
        // counter by one; preferences start empty in each test, so it reads 1.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(DataListActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefDBHelper.getCounter());

        // With the ad flag set false, the second back press still counts, taking the counter to 2,
        // and still reopens the list.
        prefDBHelper.setAdTf(false);
        details = openDetails(R.id.buttonVodafone, 0);
        details.onBackPressed();
        assertEquals(2, prefDBHelper.getCounter());
        assertEquals(DataListActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTextShowsOnlyWithoutANetwork() {
        assertEquals(View.GONE, visibility(openDetails(R.id.buttonOrange, 0), R.id.textViewButton));
        // Clearing the active network before the next details screen is built makes its offline
        // text view visible, so the check happens as the screen is created.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, visibility(openDetails(R.id.buttonOrange, 0), R.id.textViewButton));
    }
}
