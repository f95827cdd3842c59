package com.tool.image.compressor.resizer.crop.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RatingBinding
import c.n.b.l_2
import kotlin.jvm.internal.Ref

class RatingDialogFragment : l_2() {

    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * lateinit: reading it before Q assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RatingBinding

    override fun Q(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater = Z ?: l0(null)
        // Inflated with no parent and not attached. The root becomes the returned view.
        return RatingBinding.inflate(layoutInflater, null, false)
            .also { binding = it }.root
    }

    override fun h0(view: View, savedInstanceState: Bundle?) {
        // Shared between the rating bar listener and the submit button
        val rating = Ref.IntRef()

        binding.ratingBar.setOnRatingChangeListener(RatingChangeListener(rating))
        binding.secondButton.setOnClickListener(RatingSubmitListener(rating, this@RatingDialogFragment))
        binding.firstButton.setOnClickListener(DialogDismissListener(this@RatingDialogFragment))
        // If s0 or its window is null, the transparent background is skipped.
        s0?.run {
            this.window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

    }

    override fun T() {
        super.T()
        // The cache is emptied only after the superclass call.
        viewCache.clear()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
