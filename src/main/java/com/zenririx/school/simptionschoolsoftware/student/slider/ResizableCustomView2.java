// Shows a long text cut to maxLine lines with a clickable expandText that opens it in full, and a "Less" link that cuts it again.
package com.zenririx.school.simptionschoolsoftware.student.slider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ResizableCustomView2 {
    private static final String LESS = "Less";

    /**
     * viewMore true cuts the text and appends expandText; false shows it all with "Less". text is
     * the full text, or "" to take the TextView's text at its next layout.
     */
    public void doResizeTextView(final TextView tv, final int maxLine, final String expandText, final boolean viewMore, final Context context, final String text) {
        if (!viewMore) {
            String full = text.isEmpty() ? tv.getText().toString() : text;
            setLink(tv, full + " ", LESS, maxLine, expandText, true, context, full);
            return;
        }
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String full = text.isEmpty() ? tv.getText().toString() : text;
                if (tv.getLineCount() > maxLine) {
                    int end = tv.getLayout().getLineEnd(maxLine - 1) - expandText.length() - 1;
                    setLink(tv, full.substring(0, Math.max(0, end)) + " ", expandText, maxLine, expandText, false, context, full);
                }
            }
        });
        tv.requestLayout();
    }

    private void setLink(final TextView tv, String shown, String link, final int maxLine, final String expandText, final boolean viewMore, final Context context, final String full) {
        SpannableStringBuilder builder = new SpannableStringBuilder(shown + link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                tv.setText(full);
                doResizeTextView(tv, maxLine, expandText, viewMore, context, full);
            }
        }, shown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
