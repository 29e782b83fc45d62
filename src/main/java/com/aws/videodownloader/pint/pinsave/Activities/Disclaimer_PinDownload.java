/*
 * Inflates the disclaimer layout and nothing more; AppTest expects its textView to show text
 * starting with "Disclaimer" that also contains "Privacy policy".
 */
package com.aws.videodownloader.pint.pinsave.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aws.videodownloader.pint.pinsave.R;

/**
 * Hosts PolicyFragment_PinDownload, which shows the disclaimer and privacy policy.
 */
public class Disclaimer_PinDownload extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer_activity_pindownload);
    }
}
