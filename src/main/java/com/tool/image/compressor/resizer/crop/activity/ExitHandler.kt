package com.tool.image.compressor.resizer.crop.activity

import app.ads.InterstitialManager

/** Exit-time cleanup, run by HomeActivity on the second back press. */
object ExitHandler {

    fun onExit() {
        // Drops the cached interstitial so a later start loads a fresh one.
        InterstitialManager.instance = null
    }
}
