package com.alvito.siliconvalley.module.ui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds a text piece by piece, with spans on the pieces.
 */
public class RxTextUtils {

    /** Starts a text with this first piece. */
    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Appends pieces; a span set after append applies to the piece appended last.
     */
    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private int mStart;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            mStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        /** Makes the last piece clickable (the TextView needs a LinkMovementMethod). */
        public Builder setClickSpan(ClickableSpan span) {
            mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return mBuilder;
        }
    }
}
