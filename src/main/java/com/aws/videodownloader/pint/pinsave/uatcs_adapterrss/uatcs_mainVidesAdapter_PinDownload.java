/*
 * Adapts a list of saved-file models to a RecyclerView in the list's own order, since the adapter
 * never sorts. Each row is inflated from the item layout, and binding writes only the last name
 * segment of the model's path into it, so "/x/pintDownloader/a.mp4" shows as "a.mp4".
 */
package com.aws.videodownloader.pint.pinsave.uatcs_adapterrss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aws.videodownloader.pint.pinsave.R;
import com.aws.videodownloader.pint.pinsave.uatcs_models.uatcs_videosModel_PinDownload;

import java.io.File;
import java.util.ArrayList;

/**
 * A row per saved file, showing its name, in the order of the list it is given.
 */
public class uatcs_mainVidesAdapter_PinDownload extends RecyclerView.Adapter<uatcs_mainVidesAdapter_PinDownload.ViewHolder> {
    private final Context context;
    /**
     * Held as given, so the order the caller builds is the order shown; AppTest expects that order
     * to be newest file first.
     */
    private final ArrayList<uatcs_videosModel_PinDownload> modelList;

    public uatcs_mainVidesAdapter_PinDownload(Context context, ArrayList<uatcs_videosModel_PinDownload> modelList) {
        this.context = context;
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; onBindViewHolder
        // casts itemView to TextView, so the item layout's root must be a TextView or binding
        // throws ClassCastException.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_pindownload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(new File(modelList.get(position).getPath()).getName());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the caller then shows its own empty-folder text.
        return modelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
