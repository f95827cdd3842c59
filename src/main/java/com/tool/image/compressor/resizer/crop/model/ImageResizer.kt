/*
 * Bundles an original image and its compressed copy, each as a file, a bitmap and two size
 * strings, plus an mExif value and a pixel width and height.
 */
package com.tool.image.compressor.resizer.crop.model

import android.graphics.Bitmap
import java.io.File
import java.io.Serializable

data class ImageResizer(


    var mActualImg: File?,
    var mActualBitmapImg: Bitmap?,
    var mActualImgSize: String?,
    var mActualImgReSize: String?,
    var mCompressedImg: File?,
    var mCompressedBitmapImg: Bitmap?,
    var mCompressedImgSize: String?,
    var mCompressedImgReSize: String?,
    var mExif: Int=0,
    var imgWidth: Int=0,
    var imgHeight: Int=0,


    ): Serializable{



}
