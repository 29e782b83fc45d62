/*
 * Shows a policy text stored as HTML in the html.txt asset: onCreateView reads it with
 * readFromAssets and renders it into the layout's text view through Html.fromHtml.
 */
package com.aws.videodownloader.pint.pinsave.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aws.videodownloader.pint.pinsave.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * A simple {@link Fragment} subclass.
 */
public class PolicyFragment_PinDownload extends Fragment {

    public PolicyFragment_PinDownload() {
        // Required empty public constructor
    }
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view= inflater.inflate(R.layout.fragment_policy_pindownload, container, false);
        TextView tv = view.findViewById(R.id.textView);
        try {
            // If the asset cannot be read, the IOException is only printed and the text view keeps
            // whatever text the layout gave it.
            tv.setText( Html.fromHtml(readFromAssets(getContext(),"html.txt")));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return view;
    }


    public static String readFromAssets(Context context, String filename) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(filename), Charset.forName("UTF-16")));

        StringBuilder sb = new StringBuilder();
        String mLine = reader.readLine();
        while (mLine != null) {
            // Lines are joined with no separator, which HTML rendering tolerates because line
            // breaks there come from tags, not newlines.
            sb.append(mLine);
            mLine = reader.readLine();
        }

        reader.close();
        return sb.toString();
    }
}
