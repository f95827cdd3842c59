package com.tool.image.compressor.resizer.crop.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RatingBinding
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

class RatingDialogFragment : DialogFragment() {

    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * lateinit: reading it before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RatingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater = this.layoutInflater
        // Inflated with no parent and not attached. The root becomes the returned view.
        return RatingBinding.inflate(layoutInflater, null, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shared between the rating bar listener and the submit button
        val rating = Ref.IntRef()

        binding.ratingBar.setOnRatingChangeListener(RatingChangeListener(rating))
        binding.btnRate.setOnClickListener(RatingSubmitListener(rating, this@RatingDialogFragment))
        binding.btnNo.setOnClickListener(DialogDismissListener(this@RatingDialogFragment))
        // If the dialog or its window is null, the transparent background is skipped.
        dialog?.run {
            this.window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied only after the superclass call.
        viewCache.clear()
    }
}
