package com.facebook.study.android.ui

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderlineClickableSpan : ClickableSpan() {
    // Links are drawn bold and without underline.
    override fun updateDrawState(ds: TextPaint) {
        // super sets the link colour and underline, so both overrides must come after it or they
        // are reset.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.isFakeBoldText = true;
    }
}
