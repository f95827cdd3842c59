package com.tool.image.compressor.resizer.crop.rating

import d.l.a.b_2.a
import kotlin.jvm.internal.Ref

/**
 * Writes into an IntRef shared with RatingSubmitListener, so both see the same rating.
 */
class RatingChangeListener(val rating: Ref.IntRef) : a
