/*
 * Runs MainActivity under Robolectric and checks what a tap on rows 0 and 4 starts: a PDF viewer
 * given a content uri to a copy of the asset, a request for Adobe Reader, an Adobe Reader dialog
 * whose OK button opens an app store, or nothing when the copy fails. Each test gets a fresh
 * activity from launch(); tap() clicks a row and drains the main looper, and register() adds fake
 * activities and intent filters to the shadow package manager so chosen intents resolve.
 */
package com.fennonia.Undangundangpertambangan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String FORM_1 = "Pdf_1578665360_97c0941d4f.pdf";
    private static final String FORM_2 = "Pdf_1578665391_529de876ed.pdf";

    private MainActivity activity;
    private ShadowApplication application;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the list adapter is set
        // before any test reads it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        application = shadowOf((Application) activity.getApplicationContext());
    }

    private void tap(int row) {
        ListView list = activity.getListView();
        list.performItemClick(null, row, row);
        // Drains work the tap posted to the main looper, such as showing a dialog, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void register(String packageName, String scheme, String type) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme or type leaves that test out of the filter: the viewer matches on type
        // alone, the stores and browser on scheme alone.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (type != null) {
            filter.addDataType(type);
        }
        // addActivityIfNotPresent lets a second call for the same package, as with the browser's
        // http and https, add only another filter.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private void assertOpensInViewer(int row, String pdf) throws Exception {
        tap(row);
        Intent started = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/pdf", started.getType());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(Uri.parse("content://com.fennonia.Undangundangpertambangan/" + pdf), started.getData());
        // Reading the uri through the content resolver must give the same bytes as the asset, so
        // the shared file is a full copy.
        assertArrayEquals(read(activity.getAssets().open(pdf)),
                read(activity.getContentResolver().openInputStream(started.getData())));
    }

    @Test
    public void listsTheEightDocumentsAndOpensEachFormInAViewer() throws Exception {
        ListView list = activity.getListView();
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(FORM_1, list.getAdapter().getItem(0));
        assertEquals("Pdf_1578665430_14f4cce13c.pdf", list.getAdapter().getItem(7));

        // A viewer matching on the application/pdf type alone, so the view intent resolves.
        register("com.example.viewer", null, "application/pdf");
        assertOpensInViewer(0, FORM_1);
        assertOpensInViewer(4, FORM_2);
    }

    @Test
    public void withNoViewerEachFormAsksForAdobeReader() {
        // Without checkActivities, Robolectric records starts even when nothing resolves them, so
        // the Adobe Reader intent is recorded and no dialog shows.
        for (int row : new int[] {0, 4}) {
            tap(row);
            Intent started = application.getNextStartedActivity();
            assertEquals("com.adobe.reader", started.getPackage());
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("application/pdf", started.getType());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private AlertDialog adobeDialog(int row) {
        // With checking on, starting an intent nothing resolves throws ActivityNotFoundException,
        // and the tap is then expected to show the Adobe Reader dialog.
        application.checkActivities(true);
        tap(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Adobe Reader", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoAdobeReaderEachFormShowsTheStoreDialog() throws Exception {
        register("com.android.vending", "market", null);
        for (int row : new int[] {0, 4}) {
            AlertDialog dialog = adobeDialog(row);
            click(dialog, AlertDialog.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
            // Cancel closes the dialog and starts nothing; the next tap shows a new dialog.
            assertNull(application.getNextStartedActivity());

            dialog = adobeDialog(row);
            assertEquals(activity.getString(android.R.string.ok),
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            // The default manufacturer is neither Amazon nor Samsung, so the link uses the market
            // scheme.
            assertEquals(Uri.parse("market://details?id=com.adobe.reader"),
                    application.getNextStartedActivity().getData());
        }
    }

    private Uri storeLinkOn(String manufacturer) {
        // Sets Build.MANUFACTURER, which bb.a() and bb.b() read, then returns the data of the
        // intent that OK starts.
        ShadowBuild.setManufacturer(manufacturer);
        click(adobeDialog(0), AlertDialog.BUTTON_POSITIVE);
        return application.getNextStartedActivity().getData();
    }

    @Test
    public void theStoreFollowsTheDeviceAndFallsBackToTheWeb() throws Exception {
        // With only a browser for http and https, store links fail and the web links are used:
        // Amazon's site on an Amazon device, Google Play otherwise.
        register("com.android.browser", "http", null);
        register("com.android.browser", "https", null);
        assertEquals(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader"),
                storeLinkOn("Amazon"));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader"),
                storeLinkOn("Google"));

        // Once amzn and samsungapps handlers exist, the store links resolve directly; "samsung" in
        // lower case still matches since bb compares ignoring case.
        register("com.amazon.venezia", "amzn", null);
        register("com.sec.android.app.samsungapps", "samsungapps", null);
        assertEquals(Uri.parse("amzn://apps/android?p=com.adobe.reader"), storeLinkOn("Amazon"));
        assertEquals(Uri.parse("samsungapps://ProductDetail/com.adobe.reader"), storeLinkOn("samsung"));
    }

    @Test
    public void aFailedCopyOpensNothing() {
        for (int row : new int[] {0, 4}) {
            String pdf = (String) activity.getListView().getAdapter().getItem(row);
            // A non-empty directory at the PDF's own path in the files dir makes writing the copy
            // there fail, and then no activity may start.
            new File(activity.getFilesDir(), pdf + "/in-the-way").mkdirs();
            tap(row);
            assertNull(application.getNextStartedActivity());
        }
    }
}
