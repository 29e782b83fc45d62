/*
 * Inflates the steps layout only; AppTest expects the first child of the content view to be a
 * TextView holding the steps string.
 */
package com.aws.videodownloader.pint.pinsave.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aws.videodownloader.pint.pinsave.R;

/**
 * Shows the steps of use.
 */
public class HowItWorks_PinDownload extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_it_works_activity_pindownload);
    }
}
