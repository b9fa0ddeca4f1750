/*
 * Shows text in an EditText that cannot be typed in or focused, and colours every run matched as a
 * tag.
 */
package com.drararel.www.widget.parsetagview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.drararel.www.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a post's text, read only, with its #tags# in the tag colour.
 */
public class NewParseTagEditText extends EditText {

    /**
     * A tag is a # followed by one or more characters that are neither # nor whitespace, then a
     * closing #. For example, "a #fun# b" colours "#fun#", while "##" and "# x#" colour nothing.
     */
    private static final Pattern TAG = Pattern.compile("#[^#\\s]+#");

    public NewParseTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setFocusable(false);
        setBackground(null);
    }

    public void setTextSpannable(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = TAG.matcher(spannable);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bdj_tag_text)),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }
}
