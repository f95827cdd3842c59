package com.tool.image.compressor.resizer.crop.actions

import android.view.View

/** Enables the view and, unless updateAlpha is false, makes it fully opaque again. */
fun View.enableView(updateAlpha: Boolean = true) = ViewUtils.enableView(this, updateAlpha)
