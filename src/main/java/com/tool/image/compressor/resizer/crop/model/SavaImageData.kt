/*
 * Pairs an image Uri, which may be null, with a required format string.
 */
package com.tool.image.compressor.resizer.crop.model

import android.net.Uri
import java.io.Serializable

data class SavaImageData(

    var mUri: Uri?,
    var mFormat: String,
    ): Serializable
