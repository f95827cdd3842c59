package com.tool.image.compressor.resizer.crop.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.listener.SplashToHomeTask
import com.tool.image.compressor.resizer.crop.R

/**
 * Launcher screen: shows the app name for 2 s, then SplashToHomeTask opens HomeActivity and
 * finishes this screen.
 */
class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed(SplashToHomeTask(this), 2000)
    }
}
