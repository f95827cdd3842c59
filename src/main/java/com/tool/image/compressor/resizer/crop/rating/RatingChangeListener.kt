/*
 * Stores each rating change, truncated to Int, in the shared IntRef, so 4.5 stars becomes 4.
 */
package com.tool.image.compressor.resizer.crop.rating

import com.willy.ratingbar.BaseRatingBar
import kotlin.jvm.internal.Ref

class RatingChangeListener(val rating: Ref.IntRef) : BaseRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        this.rating.element = rating.toInt()
    }
}
