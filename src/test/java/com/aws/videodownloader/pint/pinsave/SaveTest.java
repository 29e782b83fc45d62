/*
 * Robolectric tests that save pins end to end, from the home screen and from the share screen,
 * against the PinSite server, which serves the files each test writes into a temporary folder.
 * Taps happen on the main thread; downloads run on a background thread and post back to the main
 * looper, which runUntil drives until a condition holds. Saved files land in pintDownloader on
 * external storage, and the tests check their bytes, names and the progress texts, as well as
 * cancelling, shared links, input checks, lost screens and the permission request.
 */
package com.aws.videodownloader.pint.pinsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aws.videodownloader.pint.pinsave.uatcs_ui.uatcs_startMainActivty_PinDownload;
import com.aws.videodownloader.pint.pinsave.uatcs_ui.uatcs_viaLinkDownload_PinDownload;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import pinsite.PinSite;

/** Saving pins from the home and share screens, against the pin-site stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * A new folder per test, deleted afterwards; its files are what the site serves.
     */
    @Rule
    public TemporaryFolder pins = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final File saved = new File(Environment.getExternalStorageDirectory(), "pintDownloader");
    private PinSite site;

    @Before
    public void startSite() throws Exception {
        // Started before each test over that folder and stopped after it, so no test sees
        // another's pins.
        site = new PinSite(pins.getRoot(), 0);
    }

    @After
    public void stopSite() {
        site.stop();
    }

    private byte[] pin(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeded with the size, so a given size always gives the same bytes; they are returned so
        // a test can compare them with the saved file.
        new Random(size).nextBytes(bytes);
        Files.write(new File(pins.getRoot(), name).toPath(), bytes);
        return bytes;
    }

    private Activity home(boolean permitted) {
        if (permitted) {
            // Must come before setup, since the home screen checks permission when Download is
            // tapped.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.setupActivity(uatcs_startMainActivty_PinDownload.class);
    }

    private static void tapDownload(Activity activity, String link) {
        ((EditText) activity.findViewById(R.id.edit_url_fac)).setText(link);
        // Taps Download with whatever the field holds, including an empty string.
        activity.findViewById(R.id.fa_down_fab).performClick();
    }

    /** Runs the main looper a task at a time until done, and returns the progress texts shown. */
    private static List<String> runUntil(Activity activity, BooleanSupplier done) throws InterruptedException {
        TextView progress = activity.findViewById(R.id.textViewProgressOne);
        List<String> shown = new ArrayList<>();
        // Driven one task at a time, so a progress text that is soon overwritten is still seen and
        // recorded.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 20 seconds; the assertion message lists the texts seen so far.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); ) {
            assertTrue("timed out; shown: " + shown, System.currentTimeMillis() < end);
            // An idle looper means the download thread has not posted yet, so the loop sleeps 5 ms
            // rather than spinning.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            // Only changes are recorded: many repeats of one text collapse into one entry.
            if (shown.isEmpty() || !shown.get(shown.size() - 1).contentEquals(progress.getText())) {
                shown.add(progress.getText().toString());
            }
        }
        return shown;
    }

    private static boolean completed(Activity activity) {
        // contentEquals compares the CharSequence directly, without a toString call.
        return "Completed".contentEquals(((TextView) activity.findViewById(R.id.textViewProgressOne)).getText());
    }

    @Test
    public void savesAVideoPinUnderItsTitle() throws Exception {
        // 1,572,864 bytes is 1.5 × 1,048,576, so the expected "1.50Mb/1.50Mb" shows progress as
        // bytes / 1,048,576 to two decimals.
        byte[] video = pin("Sunset beach.mp4", 1_572_864);
        Activity home = home(true);
        tapDownload(home, site.shortLink("Sunset beach.mp4"));
        List<String> shown = runUntil(home, () -> completed(home));

        File file = new File(saved, "Sunset beach.mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        assertTrue(shown.toString(), shown.contains("1.50Mb/1.50Mb"));
        // The saved file is also handed to the media scanner, by its absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        // Two seconds of simulated time pass so the delayed return to the Download button can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.findViewById(R.id.fa_down_fab).isShown());
        assertFalse(home.findViewById(R.id.rl_progress_fb).isShown());
    }

    @Test
    public void namesAnImageByItsMediaUrlAndTitleFromAShortOrAPageLink() throws Exception {
        pin("Field.jpg", 10);
        // The title "cat\dog" is saved as "cat_dog.gif": the backslash becomes an underscore.
        pin("cat\\dog.gif", 20);
        // Each pair is a link and the file name it must give: a short link first, then a pin page
        // link.
        for (String[] link : new String[][]{{site.shortLink("Field.jpg"), "Field.jpg"}, {site.pinPage("cat\\dog.gif"), "cat_dog.gif"}}) {
            Activity home = home(true);
            tapDownload(home, link[0]);
            runUntil(home, () -> completed(home));
            assertTrue(link[1], new File(saved, link[1]).isFile());
        }
    }

    @Test
    public void pasteIconFillsTheFieldAndShowsOnlyWhileItIsEmpty() {
        Activity home = home(true);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("pin", "https://pin.it/abc"));
        // Tapping the paste icon copies the clipboard's text into the field.
        home.findViewById(R.id.paste).performClick();
        EditText field = home.findViewById(R.id.edit_url_fac);
        assertEquals("https://pin.it/abc", field.getText().toString());
        // The icon is gone once the field holds text, and it returns as soon as the field is
        // cleared.
        assertEquals(View.GONE, home.findViewById(R.id.paste).getVisibility());
        field.setText("");
        assertEquals(View.VISIBLE, home.findViewById(R.id.paste).getVisibility());
    }

    @Test
    public void cancelStopsTheDownloadAndBringsBackTheButton() throws Exception {
        // Four million bytes, large enough that the cancel tap arrives while bytes are still being
        // fetched.
        pin("Long.mp4", 4_000_000);
        Activity home = home(true);
        tapDownload(home, site.shortLink("Long.mp4"));
        // Waits only until the progress panel appears, so the cancel lands mid-download.
        runUntil(home, () -> home.findViewById(R.id.rl_progress_fb).isShown());
        home.findViewById(R.id.buttonCancelOne).performClick();
        runUntil(home, () -> !home.findViewById(R.id.rl_progress_fb).isShown());

        assertTrue(home.findViewById(R.id.fa_down_fab).isShown());
        // A cancelled download leaves no file behind, not even a partial one.
        assertFalse(new File(saved, "Long.mp4").exists());
    }

    @Test
    public void savesASharedLinkAndCountsTheCompletion() throws Exception {
        byte[] image = pin("Shared.jpg", 1000);
        pin("Page.gif", 10);
        // Granted once; both share screens below run with it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String link : new String[]{site.shortLink("Shared.jpg"), site.pinPage("Page.gif")}) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
            // The link arrives as the share intent's EXTRA_TEXT, so Download is tapped with no
            // typing.
            Activity screen = Robolectric.buildActivity(uatcs_viaLinkDownload_PinDownload.class, share).setup().get();
            screen.findViewById(R.id.fa_down_fab).performClick();
            runUntil(screen, () -> completed(screen));
        }

        assertArrayEquals(image, Files.readAllBytes(new File(saved, "Shared.jpg").toPath()));
        assertTrue(new File(saved, "Page.gif").isFile());
        // The completion counter starts at 0 in fresh preferences and rises by one per save: 2
        // after two saves.
        assertEquals(2, app.getSharedPreferences("adCounter", Context.MODE_PRIVATE).getInt("adCounterComplete", 0));
    }

    @Test
    public void checkedMistakesAreShown() throws Exception {
        Activity home = home(true);
        tapDownload(home, "");
        // An empty link puts an error on the field, and no request is made.
        assertNotNull(((EditText) home.findViewById(R.id.edit_url_fac)).getError());

        tapDownload(home, site.shortLink("missing.jpg"));
        // The pin does not exist on the site, so once the link resolves the app shows a dialog
        // with the priv_not message.
        runUntil(home, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.priv_not), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        tapDownload(home, site.shortLink("youtube.com.mp4"));
        // A name containing youtube.com is refused with a toast at the tap itself, with no looper
        // run and no spinner.
        assertEquals("Not valid URL,Download from youtube not allowed", ShadowToast.getTextOfLatestToast());
        assertFalse(home.findViewById(R.id.progress_circular).isShown());

        // With no active network, the app shows the No Internet toast before any request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapDownload(home, site.shortLink("Any.jpg"));
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensLeftWhileTheLinkResolvesShowNothing() throws Exception {
        FragmentActivity home = (FragmentActivity) home(true);
        tapDownload(home, site.shortLink("missing.jpg"));
        FragmentManager fragments = home.getSupportFragmentManager();
        // Removes the home fragment while its link is still resolving.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.home)).commitNow();
        // A second task, given null as its first argument, resolves the same missing link.
        new uatcs_viaLinkDownload_PinDownload.MyAsyncTask(null, site.shortLink("missing.jpg")).execute();
        CountDownLatch resolved = new CountDownLatch(1);
        // execute() runs tasks on SERIAL_EXECUTOR, so this latch counts down only after both
        // tasks' background work has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(resolved::countDown);
        assertTrue(resolved.await(20, TimeUnit.SECONDS));
        // Delivers both tasks' results on the main thread; with no dialog shown, neither task
        // shows one once its screen is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForIt() {
        Activity home = home(false);
        tapDownload(home, site.shortLink("Any.jpg"));
        // Without permission, the tap asks for storage access; index 1 is the write permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[1]);
        // The Download button is still shown, so no download began.
        assertTrue(home.findViewById(R.id.fa_down_fab).isShown());
    }
}
