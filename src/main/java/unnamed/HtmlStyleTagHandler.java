/*
 * Turns font and del tags met during HTML parsing into spans on the output text. A start tag
 * pushes the current output length onto a stack, plus the size attribute for font. The matching
 * end tag pops it and spans from that start to the current length, so both tags share one stack
 * and must be properly nested. onElement returns true only for del, on start and end alike.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import java.util.Stack;

import org.xml.sax.Attributes;

class HtmlStyleTagHandler implements HtmlTagHandler.ElementFilter {

    private Stack<Integer> startStack;
    private Stack<String> sizeStack;
    /**
     * Read once from the system display metrics when the handler is created.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;

    @Override
    public boolean onElement(boolean start, String tag, Editable output, Attributes attributes) {
        if (start) {
            handleStartTag(tag, output, attributes);
        } else {
            handleEndTag(tag, output, attributes);
        }
        return isDelTag(tag);
    }

    private void handleStartTag(String tag, Editable output, Attributes attributes) {
        if (tag.equalsIgnoreCase("font")) {
            pushFontStart(output, attributes);
        } else if (tag.equalsIgnoreCase("del")) {
            pushDelStart(output);
        }
    }

    private void pushFontStart(Editable output, Attributes attributes) {
        if (startStack == null) {
            startStack = new Stack<>();
        }
        startStack.push(output.length());

        if (sizeStack == null) {
            sizeStack = new Stack<>();
        }
        String sizeValue = HtmlTagHandler.getAttributeValue(attributes, "size");
        sizeStack.push(sizeValue);
    }

    private void pushDelStart(Editable output) {
        if (startStack == null) {
            startStack = new Stack<>();
        }
        startStack.push(output.length());
    }

    /**
     * 获取dp在当前设备上的像素值
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 14 dp at density 2.75 is 38.5, plus 0.5 gives 39 px.
        return (int) (dp * density + 0.5f);
    }

    private void handleEndTag(String tag, Editable output, Attributes attributes) {
        if (tag.equalsIgnoreCase("font")) {
            applyFontSize(output);
        } else if (tag.equalsIgnoreCase("del")) {
            applyStrikethrough(output);
        }
    }


    private void applyFontSize(Editable output) {
        if (sizeStack.isEmpty()) {
            return;
        }
        // Both stacks are popped before parsing, so a missing or non-integer size drops the span
        // but keeps the stacks paired. If no size is on the stack, nothing is popped.
        int start = startStack.pop();
        try {
            int sizeInt = dpToPx(Integer.parseInt(sizeStack.pop()));
            output.setSpan(new AbsoluteSizeSpan(sizeInt), start, output.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 应用删除线
     */
    private void applyStrikethrough(Editable output) {
        output.setSpan(new StrikethroughSpan(), startStack.pop(), output.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * 判断是否是del标签
     */
    private boolean isDelTag(String tag) {
        return tag.equalsIgnoreCase("del");
    }
}
