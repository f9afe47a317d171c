/*
 * Converts an HTML string to a Spanned through Html.fromHtml while letting an ElementFilter see
 * each element and optionally take over its handling. fromHtml prepends an empty app tag that Html
 * does not recognise, so handleTag runs before any real content. On that first call the instance
 * installs itself as the XMLReader's ContentHandler and keeps the previous handler as delegate.
 * After that every SAX event passes through here: element starts go to the filter first and reach
 * the delegate only when not consumed, element ends follow the same decision, and text and
 * document events are forwarded unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 适用于Html.fromHtml()使用的{@link Html.TagHandler}，用于处理自定义标签
 */
class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    private final ElementFilter handler;
    /**
     * The builder Html writes into, captured on the first handleTag and passed to the filter so it
     * can add spans.
     */
    private Editable editable;
    /**
     * Null until the first handleTag; every forwarding method dereferences it, which works because
     * the app prefix triggers the swap first.
     */
    private ContentHandler delegate;
    /**
     * One flag per open element saying whether the filter consumed its start; SAX ends arrive in
     * reverse order, so popping pairs each end with its start.
     */
    private ArrayDeque<Boolean> tagStack = new ArrayDeque<>();

    private HtmlTagHandler(ElementFilter handler) {
        this.handler = handler;
    }

    /**
     * 将带有自定义标签的字符串转为自定义标签处理后的CharSequence
     *
     * @param html    待处理的原始字符串
     * @param handler 自定义标签监听器
     * @return 处理后的CharSequence
     */
    public static Spanned fromHtml(String html, ElementFilter handler) {
        // Delegate and stack are per-parse state, so each call needs a fresh handler.
        return Html.fromHtml("<app/>" + html, null, new HtmlTagHandler(handler));
    }

    /**
     * Returns the value of the first attribute whose local name equals name, or null if none does;
     * name must be non-null because equals is called on it.
     */
    public static String getAttributeValue(Attributes attributes, String name) {
        for (int i = 0, length = attributes.getLength(); i < length; i++) {
            if (name.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        delegate.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        delegate.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Boolean consumed = tagStack.removeLast();
        if (!consumed) {
            delegate.endElement(uri, localName, qName);
        }
        // The filter sees every end, consumed or not, with null attributes; its return value is
        // ignored here.
        handler.onElement(false, localName, editable, null);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        delegate.endPrefixMapping(prefix);
    }

    /**
     * Later calls, made by the delegate for unknown tags it still receives, find delegate set and
     * do nothing.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // On the first unknown tag, take over the parser's content handler and forward to the original one
        if (delegate == null) {
            editable = output;
            delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The app element started inside the original handler, so it counts as not consumed
            // and its end is forwarded to the delegate.
            tagStack.addLast(false);
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        delegate.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        delegate.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        delegate.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // If consumed, Html never sees this start and applies no default styling, and the matching
        // end is dropped too.
        boolean consumed = handler.onElement(true, localName, editable, attributes);
        tagStack.addLast(consumed);
        if (!consumed) {
            delegate.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        delegate.startPrefixMapping(prefix, uri);
    }

    public interface ElementFilter {
        /**
         * 处理HTML标签
         *
         * @param opening 是否开始标签
         * @param tag     标签名字
         * @param output  {@link Html#fromHtml(String, Html.ImageGetter, Html.TagHandler)} 方法中的 output
         * @param attrs   属性
         * @return 是否拦截该元素，如果拦截则{@link Html}并不会对element进行默认处理
         */
        boolean onElement(boolean opening, String tag, Editable output, Attributes attrs);
    }
}
