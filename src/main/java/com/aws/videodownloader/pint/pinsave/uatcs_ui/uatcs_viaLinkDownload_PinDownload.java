/*
 * Takes a pin link, either shared into the screen as plain text or typed, resolves it to a direct
 * image or video address, and saves that file under the pintDownloader folder of external storage.
 * The download button checks storage permissions and connectivity, then starts MyAsyncTask. The
 * task follows the short link's redirect, loads the page, follows its og:url and reads the media
 * address and title from the page's initial-state JSON. Back on the UI thread the task hands that
 * address to download, whose PRDownloader listeners switch between the spinner, the progress panel
 * and the button. A finished file is passed to the media scanner and counted in shared preferences
 * to pace a completion interstitial.
 */
package com.aws.videodownloader.pint.pinsave.uatcs_ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aws.videodownloader.pint.pinsave.R;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class uatcs_viaLinkDownload_PinDownload extends AppCompatActivity {
    // misc
    private String TAG = "FraaggYetesTagg";
    private InputMethodManager inputManager;
    // views
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private EditText editText;
    private Button btn_fb;
    private RelativeLayout rel_fb;
    private LinearLayout adView;
    private TextView tv_progress_Fb;
    private ProgressBar progressBarFb;
    private ProgressBar progressBarCircular;
    /**
     * Completion count read back from the adCounterComplete preference; only changeViews sets it.
     */
    private int adcounter=0;
    /**
     * Absolute path of the save folder, set in onCreate and read by MyAsyncTask as the download
     * target directory.
     */
    private String Folder;
    /**
     * Link text read from the field on each button press.
     */
    private String fa_url;
    private int lastDownloadId;
    /**
     * Preferences file "adCounter", holding the completion count that paces the completion ad.
     */
    SharedPreferences sharedPreferences;
    /**
     * Shown instead of starting the fetch when it has loaded by the time the button is pressed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Shown from changeViews on the completion that brings the count to 4.
     */
    private InterstitialAd mInterstitialAdComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.via_link_activity_pindownload);
        sharedPreferences = getSharedPreferences("adCounter", Context.MODE_PRIVATE);
        // Asks for both storage permissions up front when either is missing; the button re-checks
        // both before every fetch and asks again with the same request code 20.
        if (android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) || android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
        }
        editText = findViewById(R.id.edit_url_fac);
        // Makes sure the save folder exists before anything is written; a failure is only logged.
        createDirIfNotExists("/pintDownloader");
        btn_fb = findViewById(R.id.fa_down_fab);
        btn_fb.requestFocus();
        initialize_view();
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A link shared from another app as plain text prefills the field.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                Log.d(TAG, "onCreate: " + intent.getStringExtra(Intent.EXTRA_TEXT));

                editText.setText(intent.getStringExtra(Intent.EXTRA_TEXT));

            }
        }

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Same directory that createDirIfNotExists made and getBasePath returns, kept as a path
        // string for PRDownloader.
        Folder = Environment.getExternalStorageDirectory().toString() + "/pintDownloader";
        Log.d("Started", Folder);
        findViewById(R.id.fa_down_fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fetch runs only with both storage permissions and a live network; otherwise
                // the permissions are requested again or a toast is shown.
                if (android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(uatcs_viaLinkDownload_PinDownload.this, Manifest.permission.READ_EXTERNAL_STORAGE) && android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(uatcs_viaLinkDownload_PinDownload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    if (isConnected(uatcs_viaLinkDownload_PinDownload.this)) {
                        fa_url = editText.getText().toString();

                        if (!fa_url.isEmpty()) {

                            // Checked by substring anywhere in the text, so a link that merely
                            // carries google.com somewhere, such as in a query, is refused too.
                            if (fa_url.contains("youtube.com") || fa_url.contains("google.com")) {

                                Toast.makeText(uatcs_viaLinkDownload_PinDownload.this, "Not valid URL,Download from youtube not allowed", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (fa_url.contains("https://www.pint.com/") || fa_url.contains("https://pin.it")) {
                                try {

                                    if (inputManager != null && getCurrentFocus() != null) {
                                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // The spinner replaces the button until the download starts or the
                            // fetch or download fails.
                            progressBarCircular.setVisibility(View.VISIBLE);
                            findViewById(R.id.fa_down_fab).setVisibility(View.GONE);


                            // When a loaded interstitial exists it is shown here in place of
                            // starting MyAsyncTask.
                            if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                new MyAsyncTask(uatcs_viaLinkDownload_PinDownload.this, fa_url).execute();

                            }


                        } else {
                            // Reached only for an empty field; the message is shown as the field's
                            // error.
                            editText.setError("Invalid URL,only pint video downloads are allowed");
                        }
                    } else
                        Toast.makeText(uatcs_viaLinkDownload_PinDownload.this, "No Internet!", Toast.LENGTH_SHORT).show();
                } else {
                    ActivityCompat.requestPermissions(uatcs_viaLinkDownload_PinDownload.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                }
            }


        });


    }

    /**
     * Creates the directory under the external storage root, returning true when it already exists
     * or mkdirs succeeds, and false only when mkdirs fails.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Starts a PRDownloader job for dirPath/fileName and returns its id. The id is also stored in
     * lastDownloadId, which the cancel button uses.
     */
    private int download(String url, String dirPath, String fileName) {
        Log.d("asdStringasd", "download: " + url);
        int downloadId = PRDownloader.download(url, dirPath, fileName)
                .build()
                .setOnStartOrResumeListener(() -> {

                    // Start or resume swaps the spinner and button for the progress panel.
                    progressBarCircular.setVisibility(View.GONE);
                    Log.d("Started", "onStartOrResume: ");
                    rel_fb.setVisibility(View.VISIBLE);
                    btn_fb.setVisibility(View.GONE);

                })
                .setOnPauseListener(() -> {
                })
                .setOnCancelListener(() -> {
                    // A cancel, reached from the cancel button through lastDownloadId, returns the
                    // screen to the button.
                    try {
                        rel_fb.setVisibility(View.GONE);
                        btn_fb.setVisibility(View.VISIBLE);
                        progressBarCircular.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setOnProgressListener(progress -> {

                    // Percent of bytes so far: 512 of 2048 bytes gives 51200 / 2048 = 25;
                    // safeLongToInt throws if the quotient falls outside int range.
                    int progressPercent = safeLongToInt(progress.currentBytes * 100 / progress.totalBytes);
                    Log.d(TAG, "onProgress:           " + progressPercent);
                    progressBarFb.setProgress(progressPercent);

                    // Shows, for example, 1.50Mb/6.00Mb for 1572864 of 6291456 bytes.
                    tv_progress_Fb.setText(getProgressDisplayLine(progress.currentBytes, progress
                            .totalBytes));

                    Log.d("Progress", "onStartOrResume: " + progress);

                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("onDownloadComplete", "onDownloadComplete: ");
                        // getBasePath is the same folder as Folder, so this names the file just
                        // written; scanning it makes the media store list it.
                        File file = new File(getBasePath(), fileName);
                        scanFile(file.getAbsolutePath(), uatcs_viaLinkDownload_PinDownload.this);
                        changeViews();

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Log.d(TAG, "download:             " + error.isServerError());
                        Log.d(TAG, "download:             " + error.isConnectionError());
                        Toast.makeText(uatcs_viaLinkDownload_PinDownload.this, "Sorry An issue has occurred while downloading the file.", Toast.LENGTH_SHORT).show();
                        // Like a cancel: nothing was saved, so neither "Completed" nor the count.
                        rel_fb.setVisibility(View.GONE);
                        btn_fb.setVisibility(View.VISIBLE);
                        progressBarCircular.setVisibility(View.GONE);
                    }
                });
        Log.d(TAG, "download:             " + downloadId);
        lastDownloadId = downloadId;
        Log.d(TAG, "download:2222             " + downloadId);
        return downloadId;
    }

    /**
     * Returns the save folder's absolute path, creating it first if missing; the mkdirs result is
     * ignored, and File drops the trailing separator, so callers join names with new File(base,
     * name).
     */
    public String getBasePath() {
        String path = Environment.getExternalStorageDirectory() + File.separator + "pintDownloader" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();

    }

    /**
     * Asks the media scanner to index one file; the scan finishes after this returns, and its
     * callback only logs.
     */
    private void scanFile(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }

    /**
     * Narrows a long to int only when no value is lost; for example 3000000000 throws
     * IllegalArgumentException rather than wrapping.
     */
    private static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                    (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }

    /**
     * Formats with String.format and writes to standard output, not to logcat.
     */
    private static void print(String fmt, Object... args) {
        System.out.println(String.format(fmt, args));
    }

    /**
     * Cuts a string longer than width to width-1 characters plus a dot, so "abcdef" at width 4
     * becomes "abc."; shorter strings pass unchanged.
     */
    private static String trim(String s, int width) {
        if (s.length() > width) return s.substring(0, width - 1) + ".";
        else return s;
    }

  
    @Override
    public void onStop() {
        super.onStop();
    }

    private static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    /**
     * Divides by 1048576 and keeps two decimals with English digits, so 1572864 bytes gives
     * "1.50Mb".
     */
    private static String getBytesToMBString(long bytes) {
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }

    /**
     * Binds the progress panel views and wires the cancel button to the most recent download id.
     */
    private void initialize_view() {
        rel_fb = findViewById(R.id.rl_progress_fb);
        progressBarFb = findViewById(R.id.progressBarOne);
        progressBarCircular = findViewById(R.id.progress_circular);
        tv_progress_Fb = findViewById(R.id.textViewProgressOne);
        Button btnCancel = findViewById(R.id.buttonCancelOne);
        // Before any download has started, lastDownloadId still holds its default of 0.
        btnCancel.setOnClickListener(view -> PRDownloader.cancel(lastDownloadId));
    }

    /**
     * Marks the panel Completed, restores the button after 2 seconds, and advances the completion
     * counter stored under adCounterComplete.
     */
    private void changeViews() {
        tv_progress_Fb.setText("Completed");
        new Handler().postDelayed(() -> {
            rel_fb.setVisibility(View.GONE);
            btn_fb.setVisibility(View.VISIBLE);
        }, 2000);

        // Example: a stored 2 becomes 3 and is saved; a stored 3 becomes 4, which shows the ad if
        // loaded and otherwise saves 3 again. The 4 itself is never saved, so once the count
        // reaches 3 every later completion reaches 4.
        adcounter = sharedPreferences.getInt("adCounterComplete", 0);
        adcounter++;
        if (adcounter == 4) {
            if (mInterstitialAdComplete != null && mInterstitialAdComplete.isAdLoaded()) {
                mInterstitialAdComplete.show();
            } else {
                adcounter--;
                sharedPreferences.edit().putInt("adCounterComplete", adcounter).apply();


            }
        } else
            sharedPreferences.edit().putInt("adCounterComplete", adcounter).apply();

    }

    /**
     * True only when the active network is connected or connecting and the Wi-Fi or mobile network
     * is too; a missing ConnectivityManager or no active network gives false.
     */
    private boolean isConnected(Context context) {
        boolean connectedWithinternet = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo activeNetwork = cm != null ? cm
                .getActiveNetworkInfo() : null;
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            @SuppressLint("MissingPermission") NetworkInfo wifiNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            @SuppressLint("MissingPermission") NetworkInfo mobileNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobileNetwork != null && mobileNetwork
                    .isConnectedOrConnecting())
                    || (wifiNetwork != null && wifiNetwork
                    .isConnectedOrConnecting())) {
                connectedWithinternet = true;
            }
        }

        return connectedWithinternet;
    }

    /**
     * Posts a toast through the main looper when progress is at least 100, so it may be called
     * from any thread; lower values do nothing.
     */
    void progressChange(final int progress) {
        if (progress != 0 && progress >= 100) {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Downloading completed", Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

        /**
         * Static with a WeakReference to the activity, so a pending fetch doesn't keep a closed
         * screen alive; the activity's fields and methods are reached through that reference.
         */
        public static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
            public MyAsyncTask(uatcs_viaLinkDownload_PinDownload context, String url) {
                weakContext = new WeakReference<>(context);
                this.url = url;

            }

            private WeakReference<uatcs_viaLinkDownload_PinDownload> weakContext;
            String value = "";
            String url = "";
            String marker_start = "here";
            String marker_limit = "meta";
            String marker_back = "\\";
            String new_url = "";
            /**
             * Page title with slashes replaced, used as the file name when non-empty.
             */
            private String media_title;
            /**
             * Set by getJSON; together with media_url it picks the extension in onPostExecute.
             */
            private boolean isVideo = true;
            /**
             * Stays empty when getJSON fails before finding an address, which onPostExecute reads
             * as failure.
             */
            private String media_url = "";

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Fetched once here; it may be null, so the catch checks it before touching views.
                uatcs_viaLinkDownload_PinDownload activity = weakContext.get();

                try {
                    // Short link, then its redirect Location (a page link has none and is kept),
                    // then the page, then the media URL.
                    // Any failure leaves value as "", which onPostExecute treats as failure.
                    value = getJSON(getRedirectedUrl(url));

                } catch (Exception e) {
                    e.printStackTrace();
                    // View changes are posted to the UI thread and skipped when the activity is
                    // finishing.
                    if (activity != null) activity.runOnUiThread(() -> {
                        if (!activity.isFinishing()) {
                            activity.progressBarCircular.setVisibility(View.GONE);
                        }
                    });
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                uatcs_viaLinkDownload_PinDownload activity = weakContext.get();
                // The activity is gone (rotated or closed) while the link resolved.
                if (activity == null) return;
                // Suffix 0 to 49 for the fallback name, for example @SavingVideo17.mp4 when the
                // page has no title.
                int i = new Random().nextInt(50);

                Log.d("urweakContextlS", "downloadSiteLink: " + value + "         " + media_title);

                // Failure path: hide the spinner, run changeViews, and show a dialog with the
                // priv_not string unless the activity is finishing.
                if (value == null || value.isEmpty()) {

                    activity.progressBarCircular.setVisibility(View.GONE);
                    activity.changeViews();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).
                            setTitle("Sorry an issue occurred").
                            setMessage(activity.getResources().getString(R.string.priv_not)).
                            setIcon(android.R.drawable.ic_dialog_alert).
                            setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!activity.isFinishing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                    if (!activity.isFinishing()) {
                        builder.show();
                    }


                } else {
                    // Extension comes from the parsed type: .mp4 for video, .gif when the image
                    // URL ends in .gif, else .jpg; the title is the name when non-empty.
                    if (isVideo) {
                        if (media_title != null && !media_title.isEmpty()) {
                            activity.download(value, activity.Folder, media_title + ".mp4");
                        } else
                            activity.download(value, activity.Folder, "@SavingVideo" + i + ".mp4");
                    } else {
                        if (media_url.endsWith(".gif")) {
                            if (media_title != null && !media_title.isEmpty()) {
                                activity.download(value, activity.Folder, media_title + ".gif");
                            } else
                                activity.download(value, activity.Folder, "@SavingVideo" + i + ".gif");

                        } else {
                            if (media_title != null && !media_title.isEmpty()) {
                                activity.download(value, activity.Folder, media_title + ".jpg");
                            } else
                                activity.download(value, activity.Folder, "@SavingVideo" + i + ".jpg");

                        }
                    }

                }
            }

            /**
             * Returns the Location header of the first response without following it. It returns
             * url itself when there is no header, and null on an IOException. The connect timeout
             * is 5 seconds.
             */
            public String getRedirectedUrl(String url) {
                String location = null;

                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Redirects are not followed, so the header of the first response is read.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(5000);
                    // Reading a header field sends the request implicitly; only a connect timeout
                    // is set, no read timeout.
                    location = conn.getHeaderField("Location");
                    if (location == null) location = url;

                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return location;
            }

            /**
             * Loads the page, moves to the address in its og:url meta tag, loads that page and
             * parses the JSON text of its initial-state element; sets isVideo and media_title and
             * returns media_url, still empty if parsing fails early.
             */
            private String getJSON(String url) {

                try {
                    Log.d("uuuuuuuu", url);
                    Document doc = Jsoup.connect(url).get();
                    Elements alltags = doc.getElementsByTag("meta");

                    // When several og:url tags exist the last one wins; with none the page is
                    // loaded a second time from the same address.
                    for (int i = 0; i < alltags.size(); i++) {
                        if (alltags.get(i).attr("property").equals("og:url")) {
                            url = alltags.get(i).attr("content");
                        }
                    }
                    Document doc2 = Jsoup.connect(url).get();

                    // A page without this element makes getElementById return null, and the
                    // resulting NullPointerException is not among the caught types, so it reaches
                    // doInBackground's catch.
                    String script = doc2.getElementById("initial-state").data();
                    longLog(script);


                    JSONObject jb = new JSONObject(script);
                    // The media fields sit in the first resourceResponses entry under
                    // response.data.
                    JSONObject jsonObj = jb.getJSONArray("resourceResponses").getJSONObject(0).getJSONObject("response").getJSONObject("data");
                    // Any occurrence of video_list in the data text selects the video branch,
                    // which takes the V_720P rendition; otherwise the orig image URL is used.
                    if (jsonObj.toString().contains("video_list")) {
                        isVideo = true;
                        media_url = jsonObj.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").getString("url");
                        media_title = jsonObj.getString("title");
                        Log.d("medmedia_urlon", media_url + "     " + media_title);

                    } else {
                        isVideo = false;
                        media_title = jsonObj.getString("title");
                        media_url = jsonObj.getJSONObject("images").getJSONObject("orig").getString("url");
                        Log.d("medmedia_urlon", media_url + "     " + media_title);
                    }
                    media_title = toFileName(media_title);

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                return media_url;
            }

            /**
             * Replaces forward and back slashes with underscores so the title can't name a
             * subfolder, e.g. a/b\c becomes a_b_c; null passes through.
             */
            private static String toFileName(String title) {
                if (title == null) {
                    return null;
                }
                return title.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
            }

            /**
             * Logs in pieces of at most 4000 characters by recursion, so 9000 characters log as
             * 4000, 4000 and 1000.
             */
            public static void longLog(String str) {
                if (str.length() > 4000) {
                    Log.d("gggggggggg", str.substring(0, 4000));
                    longLog(str.substring(4000));
                } else
                    Log.d("gggggggggg", str);
            }

        }
}
