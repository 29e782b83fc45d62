/*
 * Lists the files saved in the pintDownloader folder, newest first, in a RecyclerView, or shows a
 * no-files message when there are none. setAdapter builds the list from the folder when both
 * storage permissions are held, and asks for them once otherwise. onCreate builds it once, and
 * onResume rebuilds it from scratch each time so files added or deleted meanwhile show up, then
 * scrolls back to the first fully visible row that onPause recorded.
 */
package com.aws.videodownloader.pint.pinsave.uatcs_ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aws.videodownloader.pint.pinsave.R;
import com.aws.videodownloader.pint.pinsave.uatcs_adapterrss.uatcs_mainVidesAdapter_PinDownload;
import com.aws.videodownloader.pint.pinsave.uatcs_models.uatcs_videosModel_PinDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class uatcs_videoDowuatcs_oads_PinDownload extends AppCompatActivity   {
    TextView tvNoFiles;
    /**
     * Folder contents from the last listing, sorted by sortByDate.
     */
    private File[] files;

    /**
     * Saved in onPause and restored in onResume.
     */
    private int lastFirstVisiblePosition;
    /**
     * Guards the permission request in setAdapter so it happens at most once per screen instance.
     */
    private boolean permissionAsked;
    private RecyclerView recyclerView;
    /**
     * Absolute paths of the listed files in sorted order; each becomes one model for the adapter.
     */
    private ArrayList<String> filePaths;
    private uatcs_mainVidesAdapter_PinDownload mAdapter;
    private ArrayList<uatcs_videosModel_PinDownload> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloads_activity_pindownload);

        findViews();
        setAdapter();
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        tvNoFiles = findViewById(R.id.tvNofiles);
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // This is -1 when no row is fully visible.
            lastFirstVisiblePosition = recyclerLayoutManager.findFirstCompletelyVisibleItemPosition();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onResume() {
        try {
            // The adapter is detached and rebuilt rather than updated, so the view shows the
            // folder's current contents.
            recyclerView.setAdapter(null);
            modelList.clear();
            setAdapter();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            recyclerView.getLayoutManager().scrollToPosition(lastFirstVisiblePosition);

        } catch (Exception e) {
            e.printStackTrace();
            LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerLayoutManager.scrollToPositionWithOffset(lastFirstVisiblePosition, 0);

        }
        super.onResume();

    }


    // sorts the files so the most recently modified comes first
    private void sortByDate(final File[] file) {
        // Newest first; ties return 0 and keep their listed order, as Arrays.sort on objects is
        // stable; times 100 and 200 sort as 200, 100.
        Arrays.sort(file, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }

        });
    }


    // lists the downloaded files and binds them to the recycler view
    private void setAdapter() {
        final String myFolder = Environment.getExternalStorageDirectory().toString() + "/pintDownloader";
        if (android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            try {
                File f = new File(myFolder);
                // A folder deleted while away lists as empty, so its old files go.
                if (f.isDirectory() || !f.exists()) {

                    // listFiles gives null for a missing folder, which falls to the no-files
                    // branch below.
                    files = f.listFiles();
                    if (files != null)
                        sortByDate(files);

                    filePaths = new ArrayList<>();

                    //getting folder of videos from myFolder and putting their path in filePaths at runtime
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            filePaths.add(file.getAbsolutePath());

                        }
                        tvNoFiles.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tvNoFiles.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);


                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (!permissionAsked) {
            // Without permission the list stays empty; it is refilled on a later resume once
            // access is granted. Asked once, since the prompt itself pauses and resumes the screen.
            permissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);

        }
        // Runs even without permission, building an adapter over whatever filePaths holds so the
        // view always has one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        if (modelList != null)
            modelList = null;

        // A fresh list each time; the new adapter gets this one, so clearing the old list in
        // onResume doesn't touch it.
        modelList = new ArrayList<>();
        try {
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    modelList.add(new uatcs_videosModel_PinDownload(filePath));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAdapter = new uatcs_mainVidesAdapter_PinDownload(this, modelList);

        //setting adapter to show all videos in recyclerview............
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
