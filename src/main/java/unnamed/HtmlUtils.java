/*
 * Turns HTML-like text into a Spanned for a TextView, swapping each URLSpan for a ClickableSpan
 * that debounces clicks and forwards the URL to a LinkClickListener, and colors link text through
 * a PaintStyler or a fixed blue. Line breaks become <br> before parsing so HtmlTagHandler, with an
 * HtmlStyleTagHandler, keeps them; wrapColor and wrapSizeBold build font-tagged strings the same
 * way. The setHtmlText methods put the result on a TextView together with LinkMovementMethod,
 * without which the clickable spans receive no clicks.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class HtmlUtils {

    public static Spanned toSpanned(String text) {
        return toSpannedWithLinks(text, null, null);
    }

    public static Spanned toSpanned(String text, final LinkClickListener linkClickListener) {
        return toSpannedWithLinks(text, linkClickListener, null);
    }

    public static Spanned toSpannedWithLinks(String text, final LinkClickListener linkClickListener, final PaintStyler paintStyler) {
        // Null or empty input returns an empty SpannedString without parsing.
        if (TextUtils.isEmpty(text)) {
            return new SpannedString("");
        }
        try {
            // Newlines and carriage returns each become <br> so the HTML parse keeps the breaks; a
            // carriage return followed by a newline yields two breaks.
            text = text.replaceAll("\\n", "<br>");
            text = text.replaceAll("\\r", "<br>");

            Spanned spanned = HtmlTagHandler.fromHtml(text, new HtmlStyleTagHandler());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            // The spans are collected once before the loop, so the ClickableSpans added inside it
            // are not visited again.
            URLSpan[] spans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
            for (URLSpan span : spans) {
                final String url = span.getURL();
                int start = spannableStringBuilder.getSpanStart(span);
                int end = spannableStringBuilder.getSpanEnd(span);
                int flags = spannableStringBuilder.getSpanFlags(span);
                // Each link gets its own span object, so the last-click state below belongs to one
                // link and is not shared across links.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    private int lastViewId;
                    private int intervalMillis = 1000;
                    private long lastClickTime;

                    @Override
                    public CharacterStyle getUnderlying() {
                        return super.getUnderlying();
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (linkClickListener == null) {
                            return;
                        }
                        // Repeat clicks from the same view id fire only when more than 1000 ms
                        // have passed: clicks at t, t+500 and t+1200 call the listener at t and
                        // t+1200.
                        if (widget.getId() == lastViewId) {
                            //同一控件短时间重复点击，防止重复点击
                            if (System.currentTimeMillis() - lastClickTime > intervalMillis) {
                                linkClickListener.onLinkClick(url);
                                lastClickTime = System.currentTimeMillis();
                                lastViewId = widget.getId();
                            }
                        } else {
                            //不同控件，直接响应点击
                            lastClickTime = System.currentTimeMillis();
                            lastViewId = widget.getId();
                            linkClickListener.onLinkClick(url);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (paintStyler != null) {
                            paintStyler.stylePaint(ds);
                        } else {
                            // super.updateDrawState is not called, so the link gets only what the
                            // styler or this color sets.
                            ds.setColor(Color.parseColor("#468AE6"));
                        }

                    }
                };
                // The replacement keeps the original start, end and flags, so it covers exactly
                // the text the link covered.
                spannableStringBuilder.removeSpan(span);
                spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
            }
            return spannableStringBuilder;
        } catch (Exception e) {
        }

        // Any parse failure falls back to a plain SpannedString of the text, with its markup left
        // unparsed and no links.
        return new SpannedString(text);
    }

    public static String wrapColor(String str, String color) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        str = str.replaceAll("\\n", "<br>");
        str = str.replaceAll("\\r", "<br>");
        // The color is inserted as given inside single quotes; neither it nor str is escaped.
        return String.format("<font color='%s'>%s</font>", color, str);
    }

    public static String wrapSize(String str, String color, int size) {
        return wrapSizeBold(str, color, size, false);
    }

    public static String wrapSizeBold(String str, String color, int size, boolean isBold) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        str = str.replaceAll("\\n", "<br>");
        str = str.replaceAll("\\r", "<br>");
        if (isBold) {
            // The size is written unquoted; with isBold the text is also wrapped in <b> inside the
            // font tag.
            return String.format("<font color='%s' size=%s><b>%s</b></font>", color, size, str);
        }
        return String.format("<font color='%s' size=%s>%s</font>", color, size, str);
    }


    public static void setHtmlText(TextView tv, String text, LinkClickListener linkClickListener) {
        if (tv == null) {
            return;
        }
        tv.setText(toSpannedWithLinks(text, linkClickListener, null));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection color LinkMovementMethod would otherwise
        // show on a pressed link.
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    public static void setHtmlTextWithStyle(TextView tv, String text, LinkClickListener linkClickListener, PaintStyler paintStyler) {
        if (tv == null) {
            return;
        }
        tv.setText(toSpannedWithLinks(text, linkClickListener, paintStyler));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    public interface PaintStyler {
        void stylePaint(TextPaint paint);
    }
}
