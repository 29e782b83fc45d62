/*
 * Robolectric tests of the screens that need no network: the home screen's controls, the downloads
 * list (its order, its permission request and its empty state), and the How it works and
 * Disclaimer screens reached from the home buttons. Each test starts from a fresh application, so
 * permissions granted in one test do not carry into the next.
 */
package com.aws.videodownloader.pint.pinsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aws.videodownloader.pint.pinsave.Activities.Disclaimer_PinDownload;
import com.aws.videodownloader.pint.pinsave.Activities.HowItWorks_PinDownload;
import com.aws.videodownloader.pint.pinsave.uatcs_ui.uatcs_startMainActivty_PinDownload;
import com.aws.videodownloader.pint.pinsave.uatcs_ui.uatcs_videoDowuatcs_oads_PinDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Application Robolectric built from the manifest; grantPermissions on its shadow applies
     * to every activity built later in the same test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the view on the main screen and starts the activity that the click asks for. */
    private Activity open(int viewId, Class<? extends Activity> expected) {
        // A new home activity per call, so the started-activity queue holds only the intent this
        // click produces.
        Activity main = Robolectric.setupActivity(uatcs_startMainActivty_PinDownload.class);
        main.findViewById(viewId).performClick();
        // Robolectric records the intent but launches nothing, so the target is then built by hand
        // from that same intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void startShowsTheHomeScreen() {
        Activity main = Robolectric.setupActivity(uatcs_startMainActivty_PinDownload.class);
        // Confirms the manifest names the app's own Application subclass, so its start-up code
        // ran.
        assertTrue(app instanceof uatcs_Application_PinDownload);
        for (int id : new int[]{R.id.downloads, R.id.edit_url_fac, R.id.paste, R.id.fa_down_fab, R.id.howitworks, R.id.disclaimer}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // The progress panel stays hidden until a download is under way.
        assertFalse(main.findViewById(R.id.rl_progress_fb).isShown());
    }

    @Test
    public void downloadsListShowsTheFilesNewestFirst() throws IOException {
        // Granted before the list opens, so it reads the folder instead of asking for access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "pintDownloader");
        folder.mkdirs();
        File older = new File(folder, "older.jpg");
        File newer = new File(folder, "newer.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // The older file is stamped 1,000,000,000,000 ms and the newer one 1,700,000,000,000 ms;
        // the expected rows, newer.mp4 above older.jpg, show the list is sorted by last-modified
        // time, descending, not by name.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);

        Activity list = open(R.id.downloads, uatcs_videoDowuatcs_oads_PinDownload.class);
        // Runs pending main-thread work so the RecyclerView lays out its rows; getChildCount
        // counts only laid-out rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getChildCount());
        assertEquals("newer.mp4", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("older.jpg", ((TextView) rows.getChildAt(1)).getText().toString());
        assertFalse(list.findViewById(R.id.tvNofiles).isShown());
    }

    @Test
    public void downloadsListAsksForPermissionOnceThenTellsTheFolderIsEmptyUntilAFileComes() throws IOException {
        ActivityController<uatcs_videoDowuatcs_oads_PinDownload> denied = Robolectric.buildActivity(uatcs_videoDowuatcs_oads_PinDownload.class).setup();
        PermissionsRequest asked = shadowOf(denied.get()).getLastRequestedPermission();
        // With nothing granted, setup itself asks for storage access; index 1 of the requested
        // array is the write permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        denied.pause().resume();
        // assertSame proves pause and resume did not ask a second time: the last request is still
        // the same object.
        assertSame(asked, shadowOf(denied.get()).getLastRequestedPermission());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "pintDownloader");
        folder.mkdirs();
        // A second activity, built after the grant and with the folder present but empty.
        ActivityController<uatcs_videoDowuatcs_oads_PinDownload> list = Robolectric.buildActivity(uatcs_videoDowuatcs_oads_PinDownload.class).setup();
        Activity empty = list.get();
        assertTrue(empty.findViewById(R.id.tvNofiles).isShown());
        assertFalse(empty.findViewById(R.id.recycler_view).isShown());
        assertTrue(new File(folder, "new.jpg").createNewFile());
        // The new file is found only after pause and resume, so the list reloads the folder on
        // resume.
        list.pause().resume();
        assertFalse(empty.findViewById(R.id.tvNofiles).isShown());
        assertTrue(empty.findViewById(R.id.recycler_view).isShown());
    }

    @Test
    public void howItWorksButtonShowsTheSteps() {
        Activity steps = open(R.id.howitworks, HowItWorks_PinDownload.class);
        // The steps text is expected as the first child of the content view.
        TextView text = (TextView) ((ViewGroup) steps.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.steps), text.getText().toString());
    }

    @Test
    public void disclaimerButtonShowsThePolicyFromTheAsset() {
        Activity disclaimer = open(R.id.disclaimer, Disclaimer_PinDownload.class);
        String shown = ((TextView) disclaimer.findViewById(R.id.textView)).getText().toString();
        // The shown text is the failure message, so a failed run prints what the screen held.
        assertTrue(shown, shown.startsWith("Disclaimer") && shown.contains("Privacy policy"));
    }
}
