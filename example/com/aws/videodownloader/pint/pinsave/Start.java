package com.aws.videodownloader.pint.pinsave;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Starts the app on Robolectric, its host here, doing Android's part and no more: the Application
 * from the manifest, then the launcher activity (or, given -Dshared=TEXT, the activity that takes
 * a shared text/plain), and prints what the screen shows. Given -Dlink=URL (or a shared link) it
 * grants the storage permissions as a user would at the prompt, enters the link, taps Download,
 * runs the main looper until the download has ended, and prints what the app showed and saved.
 * Run: mvn -q test -Dtest=Start [-Dlink=URL | -Dshared=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String link = System.getProperty("link");
        String shared = System.getProperty("shared");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shared == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared);
        intent.setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen " + name + ":");
        show(activity.getWindow().getDecorView());
        if (link == null && shared == null) return;

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (link != null) ((TextView) activity.findViewById(R.id.edit_url_fac)).setText(link);
        activity.findViewById(R.id.fa_down_fab).performClick();
        TextView progress = activity.findViewById(R.id.textViewProgressOne);
        String shown = "";
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!shown.contentEquals(progress.getText())) {
                shown = progress.getText().toString();
                System.out.println("Progress: " + shown);
            }
            if (shown.equals("Completed") || ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null) break;
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                    + ": " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "pintDownloader");
        System.out.println("Files in " + folder + ":");
        for (File file : folder.listFiles()) {
            System.out.println("  " + file.getName() + " (" + file.length() + " bytes)");
        }
    }

    private static void show(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : ""));
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  Image: " + view.getContentDescription());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
        }
    }
}
