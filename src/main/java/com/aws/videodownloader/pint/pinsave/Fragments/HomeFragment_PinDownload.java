/*
 * Takes a pasted link, resolves it to a direct media file, and downloads that file into a folder
 * on external storage while showing progress. onCreateView inflates the layout and finds the
 * views, then init wires the buttons, requests storage permissions and creates the target folder.
 * The download button checks permissions, connectivity and the text, hides itself behind a spinner
 * and starts MyAsyncTask. The task follows one redirect, scrapes the page's embedded JSON for a
 * video or image URL and a title, and then, on the main thread, hands the URL and a chosen file
 * name to download. download drives the progress row through PRDownloader callbacks and stores the
 * id that the cancel button uses.
 */
package com.aws.videodownloader.pint.pinsave.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aws.videodownloader.pint.pinsave.Activities.Disclaimer_PinDownload;
import com.aws.videodownloader.pint.pinsave.Activities.HowItWorks_PinDownload;
import com.aws.videodownloader.pint.pinsave.R;
import com.aws.videodownloader.pint.pinsave.uatcs_ui.uatcs_viaLinkDownload_PinDownload;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment_PinDownload extends Fragment {
    private View view;
    /**
     * Loaded from the adCounter preferences in changeViews and incremented by one there.
     */
    private int adcounter = 0;
    private EditText edit_url_fac;
    private ProgressBar progressBarCircular;
    private ProgressBar progressBarFb;
    private ImageView paste;
    private TextView tv_progress_Fb;
    private Button btn_fb;
    /**
     * Text of the URL field, captured at the moment the download button is pressed.
     */
    private String fa_url;
    /**
     * Id returned by the latest download call; the cancel button passes it to PRDownloader.cancel,
     * so only the most recent download can be cancelled from the UI.
     */
    private int lastDownloadId;
    private RelativeLayout rel_fb;
    private Button howitworks;
    private Button disclaimer;
    SharedPreferences sharedPreferences;
    /**
     * Absolute path of the pintDownloader folder under external storage, set in init and used as
     * the directory of every download started by MyAsyncTask.
     */
    private String Folder;
    private String TAG = "FraaggYetesTagg";
    private InputMethodManager inputManager;

    public HomeFragment_PinDownload() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated and these views found before init runs, because init and
        // initialize_view read them through the view field.
        view = inflater.inflate(R.layout.fragment_home_pindownload, container, false);
        edit_url_fac = view.findViewById(R.id.edit_url_fac);
        paste = view.findViewById(R.id.paste);
        btn_fb = view.findViewById(R.id.fa_down_fab);
        howitworks = view.findViewById(R.id.howitworks);
        disclaimer = view.findViewById(R.id.disclaimer);
        init();
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the clipboard text into the URL field; the TextWatcher below then hides
                // the paste icon if the text is non-empty.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                edit_url_fac.setText(clipboard.getText());
            }
        });
        edit_url_fac.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The paste icon is visible only while the field is empty, so clearing the text
                // makes it reappear.
                if(charSequence.length()==0){
                    paste.setVisibility(View.VISIBLE);
                }else{
                    paste.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }


    private void init() {
        howitworks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), HowItWorks_PinDownload.class));
            }
        });
        disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), Disclaimer_PinDownload.class));
            }
        });

        // The adCounter preferences file is read later by changeViews.
        sharedPreferences = getContext().getSharedPreferences("adCounter", Context.MODE_PRIVATE);
        // Asks for both storage permissions with request code 20 if either is missing; the request
        // is asynchronous, so the steps below run before the user answers.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);

        }
        // The relative path is resolved against the external storage root, giving the same folder
        // as Folder and getBasePath.
        createDirIfNotExists("/pintDownloader");
        btn_fb.requestFocus();
        // Must run before the click listener can fire, since the listener and the download
        // callbacks use the progress views it finds.
        initialize_view();
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Folder = Environment.getExternalStorageDirectory().toString() + "/pintDownloader";
        Log.d("Started", Folder);

        view.findViewById(R.id.fa_down_fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Permissions are checked again at click time; if either is still missing, the
                // request is shown again and nothing starts.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (isConnected(getContext())) {
                        fa_url = edit_url_fac.getText().toString();
                        if (!fa_url.isEmpty()) {
                            // Links containing youtube.com or google.com are refused with a toast;
                            // any other non-empty text goes on to the task, and the two listed
                            // prefixes only add hiding the soft keyboard.
                            if (fa_url.contains("youtube.com") || fa_url.contains("google.com")) {

                                Toast.makeText(getContext(), "Not valid URL,Download from youtube not allowed", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (fa_url.contains("https://www.pint.com/")||fa_url.contains("https://pin.it")){

                                try {
                                    // Current focus can be null when no view holds focus, hence
                                    // the check before asking for its window token.
                                    if (inputManager != null && getActivity().getCurrentFocus() != null) {
                                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Swaps the download button for the spinner; download's start
                            // listener, or the task's failure path through changeViews, changes
                            // these views again.
                            progressBarCircular.setVisibility(View.VISIBLE);
                            HomeFragment_PinDownload.this.view.findViewById(R.id.fa_down_fab).setVisibility(View.GONE);
                            // Each press starts a new task; the button stays hidden until a later
                            // path shows it again, so it cannot be pressed twice meanwhile.
                            new MyAsyncTask(getContext(), fa_url).execute();

                        } else {
                            // Reached only when the field is empty.
                            edit_url_fac.setError("Invalid URL,only pint video downloads are allowed");
                        }

                    } else
                        Toast.makeText(getContext(), "No Internet!", Toast.LENGTH_SHORT).show();
                } else {

                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);

                }
            }
        });
    }

    /**
     * Creates the folder and any missing parents under the external storage root; it returns false
     * only when the folder was absent and mkdirs failed, and true if it already existed.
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
     * Starts an asynchronous PRDownloader job writing to dirPath/fileName and returns its id at
     * once, before any bytes arrive; the listeners below move the UI between the spinner, the
     * progress row and the download button.
     */
    private int download(String url, String dirPath, String fileName) {
        Log.d("asdStringasd", "download: " + url);
        int downloadId = PRDownloader.download(url, dirPath, fileName)
                .build()
                .setOnStartOrResumeListener(() -> {
                    progressBarCircular.setVisibility(View.GONE);
                    Log.d("Started", "onStartOrResume: ");
                    rel_fb.setVisibility(View.VISIBLE);
                    btn_fb.setVisibility(View.GONE);
                })
                .setOnPauseListener(() -> {
                })
                .setOnCancelListener(() -> {

                    try {
                        rel_fb.setVisibility(View.GONE);
                        btn_fb.setVisibility(View.VISIBLE);
                        progressBarCircular.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setOnProgressListener(progress -> {
                    // Percent of bytes received, e.g. 5242880 of 20971520 bytes gives
                    // 100*5242880/20971520 = 25; multiplying before dividing keeps the long
                    // division from truncating to zero.
                    int totalProgress = safeLongToInt((100 * progress.currentBytes) / progress.totalBytes);
                    Log.d("TAG", "onProgress:           " + totalProgress);

                    progressBarFb.setProgress(totalProgress);
                    // Shows text such as 1.50Mb/20.00Mb.
                    tv_progress_Fb.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));

                    Log.d("Progress", "onStartOrResume: " + progress);
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("onDownloadComplete", "onDownloadComplete: ");

                        // Tell the media scanner about the new file so that it is
                        // immediately available to the user.
                        File file = new File(getBasePath(), fileName);
                        // getBasePath resolves to the same folder as Folder, so this path names
                        // the file PRDownloader just wrote.
                        scanFile(file.getAbsolutePath(), getContext());

                        changeViews();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {

                        Log.d("TAG", "download:             " + error.isServerError());
                        Log.d("TAG", "download:             " + error.isConnectionError());

                        // Hides both the spinner and the progress row and restores the download
                        // button, so another link can be tried.
                        Toast.makeText(getContext(), "Sorry An issue has occurred while downloading the file.", Toast.LENGTH_SHORT).show();
                        rel_fb.setVisibility(View.GONE);
                        btn_fb.setVisibility(View.VISIBLE);
                        progressBarCircular.setVisibility(View.GONE);

                    }
                });
        Log.d("TAG", "download:             " + downloadId);
        // Overwrites the id of any earlier download, so the cancel button then targets this one.
        lastDownloadId = downloadId;
        Log.d("TAG", "download:2222             " + downloadId);
        return downloadId;
    }

    public String getBasePath() {
        // Rebuilds the same pintDownloader path as Folder and creates it if it has gone missing
        // since init.
        File savePath = new File(Environment.getExternalStorageDirectory() + "/pintDownloader/");
        if (!savePath.exists()) {
            savePath.mkdirs();
        }

        return savePath.getAbsolutePath();
    }

    private void scanFile(String path, Context context) {
        // Registers the finished file with the media scanner so gallery apps can see it; the
        // completion callback only logs.
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });

    }


    /**
     * Narrows a long to an int, throwing IllegalArgumentException instead of wrapping; percentages
     * from the progress listener stay within 0 to 100 while currentBytes does not exceed
     * totalBytes.
     */
    private static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                    (l + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }


    private static void print(String msg, Object... args) {
        // Formats with the default locale and prints to standard output.
        System.out.println(String.format(msg, args));
    }

    private static String toFileName(String title) {
        // Replaces both slash kinds so a title cannot split the file name into directories, e.g.
        // a/b\c becomes a_b_c.
        return title.replace('/', '_').replace('\\', '_');
    }

    private static String trim(String s, int width) {
        // Keeps width characters in total by cutting to width-1 and appending a dot, e.g. abcdefg
        // with width 5 gives abcd.
        if (s.length() > width)
            return s.substring(0, width - 1) + ".";
        else
            return s;
    }

    @Override
    public void onStop() {

        super.onStop();

    }

    private static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes) {
        // Locale.ENGLISH fixes the decimal point whatever the device locale is; 1572864 bytes
        // gives 1.50Mb.
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }

    private void initialize_view() {
        rel_fb = view.findViewById(R.id.rl_progress_fb);
        progressBarFb = view.findViewById(R.id.progressBarOne);
        progressBarCircular = view.findViewById(R.id.progress_circular);
        tv_progress_Fb = view.findViewById(R.id.textViewProgressOne);
        Button cancelButton = view.findViewById(R.id.buttonCancelOne);
        // Cancels whichever id download stored last; before any download, that id is 0.
        cancelButton.setOnClickListener((view) -> PRDownloader.cancel(lastDownloadId));

    }

    private void changeViews() {
        // Shared by the success and the failure path: the progress row text reads Completed, and
        // two seconds later the row hides and the download button returns.
        tv_progress_Fb.setText("Completed");
        new Handler().postDelayed(() -> {
            rel_fb.setVisibility(View.GONE);
            btn_fb.setVisibility(View.VISIBLE);
        }, 2000);
        // adcounter becomes the stored adCounterComplete count plus one, which is 0 + 1 = 1 when
        // nothing is stored.
        adcounter = sharedPreferences.getInt("adCounterComplete", 0);
        adcounter = adcounter + 1;
    }

    private boolean isConnected(Context context) {
        // Requires an active network that is connected or connecting and, in addition, a Wi-Fi or
        // mobile network in that state; with no connectivity service the result is false.
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = (connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null);
        if (nInfo != null && nInfo.isConnectedOrConnecting()) {
            @SuppressLint("NewApi") NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            @SuppressLint("NewApi") NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // An active connection of any other type alone, such as Ethernet, therefore yields
            // false.
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                connected = true;
        }
        return connected;
    }

    void progressChange(int progress) {
        // Posts a completion toast to the main looper only for values of 100 or more; 0 and
        // anything below 100 do nothing.
        if (progress != 0) {
            if (progress >= 100) {
                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(getContext(), "Downloading completed", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }

    }

    /**
     * Resolves the link on a background thread, then chooses a file name and starts the download
     * on the main thread; its fields carry results from doInBackground to onPostExecute, which
     * AsyncTask runs after the background step finishes.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        String value = "";
        String url = "";
        private WeakReference<uatcs_viaLinkDownload_PinDownload> weakContext;
        String text,text2;
        String hereTag="here";
        String metaTag="meta";
        String slashTag="\\";
        String emptyTag="";

        private String media_title;
        /**
         * Stays empty unless getJSON finds a URL; onPostExecute treats an empty result as failure.
         */
        private String media_url="";
        /**
         * Set by getJSON: true when the page data lists videos, false for an image.
         */
        private boolean isVideo=true;


        public MyAsyncTask(Context context, String url){
            this.url = url;
        }
        @Override
        protected Void doInBackground(Void... voids) {

            try {

                // Any exception from either step leaves value as the empty string, which
                // onPostExecute turns into the error dialog.
                value = getJSON(getRedirectedUrl(url));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // Once the fragment is left there is no context to show the result in.
            if (getContext() == null) return;
            // Suffix from 0 to 49 for fallback names, e.g. @SavingVideo17.mp4.
            int random = new Random().nextInt(50);
            Log.d("urweakContextlS", "downloadSiteLink: "+value+"         "+media_title);

            if (value != null && !value.isEmpty()) {

                // value equals media_url here. The extension is .mp4 for a video, .gif when the
                // image URL ends in .gif, and .jpg for every other image; the title is the file
                // name whenever it is non-empty.
                if(isVideo) {

                    if(media_title!= null && !media_title.isEmpty()){
                        download(value, Folder, media_title + ".mp4");
                    }else {
                        download(value, Folder, "@SavingVideo" + random + ".mp4");

                    }

                } else {


                    if (media_url.endsWith(".gif")) {

                        if(media_title!= null && !media_title.isEmpty()) {
                            download(value, Folder, media_title + ".gif");

                        } else {
                            download(value, Folder, "@SavingVideo"+ random + ".gif");

                        }

                    } else {
                        if(media_title!= null && !media_title.isEmpty()) {
                            download(value, Folder, media_title + ".jpg");

                        } else {
                            download(value, Folder, "@SavingVideo" + random + ".jpg");

                        }
                    }

                }


            } else {
                // Failure path: hides the spinner and calls changeViews so the download button
                // comes back after two seconds, then explains the failure in a dialog.
                progressBarCircular.setVisibility(View.GONE);
                changeViews();

                new AlertDialog.Builder(getContext())
                        .setTitle("Sorry an issue occurred")
                        .setMessage(getContext().getResources().getString(R.string.priv_not))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Returns the Location header of the first response without following it; sourceUrl itself
         * when there is no redirect, and null when an IOException occurs.
         */
        public String getRedirectedUrl(String sourceUrl) {
            HttpURLConnection con = null;
            URL url;
            String redirectedUrl = null;
            try {
                url = new URL(sourceUrl);
                con = (HttpURLConnection) url.openConnection();
                // Redirects are not followed, so that the Location header of the first response
                // can be read; only one hop is resolved.
                con.setInstanceFollowRedirects(false);
                con.setConnectTimeout(5000);
                // Reading a header field sends the request; the 5000 ms limit covers only
                // connecting, not reading.
                redirectedUrl = con.getHeaderField("Location");
                if (redirectedUrl == null) redirectedUrl = sourceUrl;
                con.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return redirectedUrl;
        }
        /**
         * Loads the page, switches to the URL in its og:url meta tag (the last one wins if there
         * are several), loads that page and parses the JSON in the element with id initial-state.
         * Sets isVideo, media_url and media_title, and returns media_url, which is still empty
         * when parsing failed before a URL was stored.
         */
        private String getJSON(String getvideourl) {


            try {
                String videoUrl = getvideourl;
                Log.d("uuuuuuuu",videoUrl);

                Document doc = Jsoup.connect(videoUrl).get();
                Elements alltags = doc.getElementsByTag(metaTag);
                for (int i = 0; i < alltags.size(); i++) {
                    if (alltags.get(i).attr("property").equals("og:url")) {
                        videoUrl=alltags.get(i).attr("content");

                    }
                }

                doc = Jsoup.connect(videoUrl).get();
                // getElementById returns null when the element is absent; the resulting
                // NullPointerException is not caught here and reaches doInBackground.
                String script = doc.getElementById("initial-state").data();

                longLog(script);
                JSONObject jsonObject = new JSONObject(script);
                JSONArray jsonArray = jsonObject.getJSONArray("resourceResponses");
                JSONObject jsonResponse = jsonArray.getJSONObject(0).getJSONObject("response");
                JSONObject json_data = jsonResponse.getJSONObject("data");
                // The whole data object is searched as text, so video_list anywhere inside it
                // selects the video branch.
                if (json_data.toString().contains("video_list")) {
                    isVideo = true;


                    // Only the V_720P rendition is taken; media_url is set before the title, so a
                    // missing title still leaves a usable URL and the download gets a random
                    // fallback name.
                    media_url = json_data.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").getString("url");
                    media_title = toFileName(json_data.getString("title"));

                    Log.d("medmedia_urlon", media_url+ "     " +media_title);
                } else {
                    isVideo = false;
                    // Here the title is read first, so a missing title throws before media_url is
                    // set, and the task ends in the error dialog.
                    media_title = toFileName(json_data.getString("title"));

                    media_url  = json_data.getJSONObject("images").getJSONObject("orig").getString("url");
                    Log.d("medmedia_urlon", media_url+ "     " +media_title);


                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();

            }

            return media_url;
        }


        public void longLog(String str) {
            // Logcat truncates long entries, so the text is logged in 4000-character pieces, e.g.
            // 9000 characters as 4000, 4000 and 1000.
            if (str.length() > 4000) {
                Log.d("gggggggggg",str.substring(0, 4000));
                longLog(str.substring(4000));
            } else
                Log.d("gggggggggg",str);

        }


    }


}
