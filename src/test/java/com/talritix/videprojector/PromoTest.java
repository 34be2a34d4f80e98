/*
 * Runs the start screen against a local HTTPS server that serves a per-test copy of the sample
 * feed, so a test can rewrite promote.xml before the screen downloads it. Each test opens
 * DemoActivity, lets the download finish inside onCreate and then presses back. With the list
 * loaded and a network up, the exit dialog shows the apps in a grid. When offline, or when the
 * feed cannot be read, back closes the screen with no dialog. The dialog's buttons and grid taps
 * are checked through the intents they start.
 */
package com.talritix.videprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import promo.PromoServer;

/** The promo list, downloaded from the promo stand-in (stubs/promo) serving a copy of its sample. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * JUnit makes a fresh empty folder before each test and deletes it afterwards, so a rewritten
     * feed never reaches the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Root of the served copy; tests overwrite promote.xml here before opening the start screen.
     */
    private Path served;
    private HttpsServer server;

    @Before
    public void serveTheSample() throws Exception {
        // These fields are static, so each test resets them instead of starting from what an
        // earlier test left.
        DemoActivity.appsList = null;
        DemoActivity.allloaded = false;
        served = folder.getRoot().toPath();
        // Only entries directly inside the sample folder are copied; the server resolves request
        // paths against this copy.
        for (Path file : Files.newDirectoryStream(Paths.get("stubs/promo/sample"))) {
            Files.copy(file, served.resolve(file.getFileName()));
        }
        server = PromoServer.start(served);
        // LoadApps runs within execute(), so the download is over when onCreate returns
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServing() {
        // A delay of 0 stops it without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static DemoActivity openStartScreen() {
        DemoActivity demo = Robolectric.setupActivity(DemoActivity.class);
        // setupActivity runs create through resume; idling then runs anything posted to the main
        // thread during those steps.
        shadowOf(Looper.getMainLooper()).idle();
        return demo;
    }

    private static Dialog backToExitDialog(DemoActivity demo) {
        // Back must open the exit dialog instead of finishing, which needs the list loaded and a
        // network up; callers arrange both beforehand.
        demo.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(demo.isFinishing());
        return dialog;
    }

    @Test
    public void servedFeedFillsTheExitDialog() {
        DemoActivity demo = openStartScreen();
        assertTrue(DemoActivity.allloaded);
        Dialog dialog = backToExitDialog(demo);

        GridView grid = dialog.findViewById(R.id.grid);
        // Four sample apps give two columns; the next test shows seven giving three.
        assertEquals(2, grid.getNumColumns());
        String[] names = {"3D KeyBoard Hologram", "Face Projector", "Blood Group Test Prank", "Blood Pressure Test Prank"};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Passing null as the view to reuse makes the adapter build each item fresh.
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.grid_text)).getText().toString());
            assertNotNull(((BitmapDrawable) ((ImageView) item.findViewById(R.id.logo)).getDrawable()).getBitmap());
        }

        // Cancel only dismisses the dialog; a second back reopens it, and Exit finishes the
        // screen.
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        backToExitDialog(demo).findViewById(R.id.exitBtn).performClick();
        assertTrue(demo.isFinishing());
    }

    @Test
    public void moreThanSixAppsTakeThreeColumns() throws Exception {
        StringBuilder feed = new StringBuilder("<apps>");
        // Seven entries, App 0 to App 6, one more than six. They all share one icon file, which
        // must be among the copied sample files because a single failed icon fails the whole
        // parse.
        for (int i = 0; i < 7; i++) {
            feed.append("<app><name>App ").append(i).append("</name><package>p").append(i)
                    .append("</package><icon>https://promo.example/icon0.png</icon></app>");
        }
        // Written before the screen opens, so its download fetches this feed instead of the sample
        // one.
        Files.write(served.resolve("promote.xml"), feed.append("</apps>").toString().getBytes("UTF-8"));

        GridView grid = backToExitDialog(openStartScreen()).findViewById(R.id.grid);
        assertEquals(3, grid.getNumColumns());
        assertEquals(7, grid.getAdapter().getCount());
    }

    @Test
    public void tappingAnAppOpensItsStorePageByMarketElseHttps() {
        DemoActivity demo = openStartScreen();
        Dialog dialog = backToExitDialog(demo);
        GridView grid = dialog.findViewById(R.id.grid);

        // Position 2 is the third sample app, so the package from its feed entry appears in the
        // market link.
        grid.performItemClick(null, 2, 0);
        assertEquals(Uri.parse("market://details?id=com.talritix.bloodgroup"), shadowOf(demo).getNextStartedActivity().getData());
        // Rate me links to this app's own package and dismisses the dialog.
        dialog.findViewById(R.id.rateme).performClick();
        assertEquals(Uri.parse("market://details?id=" + demo.getPackageName()), shadowOf(demo).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        // Nothing takes market: now, only the https store page
        Uri https = Uri.parse("https://play.google.com/store/apps/details?id=com.games.faceprojectionnanny");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser resolves the https link, and checkActivities makes a start with no
        // matching activity throw. The market intent therefore fails, and the screen must fall
        // back to https; position 1 is Face Projector.
        shadowOf(demo.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, https), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(null, 1, 0);
        assertEquals(https, shadowOf(demo).getNextStartedActivity().getData());
    }

    @Test
    public void offlineBackClosesTheAppWithNoDialog() {
        // The first screen downloads the list while online and leaves allloaded true for the
        // second, so only the missing network decides what back does.
        openStartScreen();
        assertTrue(DemoActivity.allloaded);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector.isConnectingToInternet returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DemoActivity demo = openStartScreen();
        demo.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(demo.isFinishing());
    }

    @Test
    public void unreadableFeedLeavesTheListUnloadedAndBackCloses() throws Exception {
        // A feed cut off mid-element makes the parse throw before XmlParser assigns either static
        // field.
        Files.write(served.resolve("promote.xml"), "<apps><app><name>cut".getBytes("UTF-8"));
        DemoActivity demo = openStartScreen();
        assertNull(DemoActivity.appsList);
        assertFalse(DemoActivity.allloaded);

        demo.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(demo.isFinishing());
    }
}
