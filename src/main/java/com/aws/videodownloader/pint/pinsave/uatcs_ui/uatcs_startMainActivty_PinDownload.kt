/*
 * Launcher-style activity that shows the main layout, opens the private "mainPrefs" preferences
 * and sends taps on the downloads view to the downloads screen.
 */
package com.aws.videodownloader.pint.pinsave.uatcs_ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.aws.videodownloader.pint.pinsave.R

class uatcs_startMainActivty_PinDownload : AppCompatActivity() {
    var sharedPreferences: SharedPreferences? = null
    private var adcounter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_pindownload)
        // The field stays null until onCreate runs.
        sharedPreferences = this.getSharedPreferences("mainPrefs", MODE_PRIVATE)
        // Each tap starts the downloads activity with a bare Intent that carries no extras.
        findViewById<View>(R.id.downloads).setOnClickListener {
            startActivity(Intent(this, uatcs_videoDowuatcs_oads_PinDownload::class.java))
        }
    }
}
