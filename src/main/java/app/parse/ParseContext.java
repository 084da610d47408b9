/*
 * Runs a namespace-aware SAX parse over an XML string. Each element goes to a handler created from
 * the map by local name or, failing that, to an Item on the innermost Builder. Two stacks work
 * together. open holds one entry per open element, so endElement always pops the partner of its
 * startElement. stack holds whatever handlers push through pushHandler, and it is what peek and
 * the Builder check read. Prefix mappings seen so far are kept in namespaces for handlers to
 * query.
 */
package app.parse;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.handler.BaseHandler;
import app.item.Builder;
import app.item.Item;

/**
 * Reads an XML text: an element whose name has a handler goes to a new one of it, which pushes
 * itself while its element lasts; any other element becomes an Item of the Builder that encloses
 * it, or is skipped.
 */
public final class ParseContext extends DefaultHandler {
    public final Map<String, Supplier<BaseHandler>> handlers;
    public final Deque<Object> stack = new ArrayDeque<>();
    public final Deque<BaseHandler> open = new ArrayDeque<>();
    public final Map<String, String> namespaces = new LinkedHashMap<>();

    public ParseContext(Map<String, Supplier<BaseHandler>> handlers) {
        this.handlers = handlers;
    }

    public void parse(String xml) throws IOException, SAXException, ParserConfigurationException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes the parser fill localName, which the handler lookup and Item
        // names depend on, and report prefix mappings.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), this);
    }

    public void pushHandler(Object handler) {
        stack.push(handler);
    }

    /** Takes the handler off the top, where it must be. */
    public void popHandler(Object handler) {
        // Identity, not equals, is compared; on a mismatch the stack is left unchanged.
        if (stack.peek() != handler) {
            throw new IllegalStateException("not the innermost handler: " + handler);
        }
        stack.pop();
    }

    /** The innermost handler, or null. */
    public Object peek() {
        return stack.peek();
    }

    /** The namespace of each prefix that the text has declared so far. */
    public Map<String, String> namespaces() {
        return namespaces;
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
        // Entries are never removed when a scope ends. A prefix declared again overwrites its
        // earlier URI but keeps its first position.
        namespaces.put(prefix, uri);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // The lookup uses the local name only, so same-named elements of different namespaces get
        // the same handler.
        Supplier<BaseHandler> kind = handlers.get(localName);
        if (kind != null) {
            BaseHandler handler = kind.get();
            open.push(handler);
            handler.startElement(this, uri, atts);
            return;
        }
        // The NONE placeholder keeps open in step with element nesting, so the matching endElement
        // pops this entry.
        open.push(NONE);
        // Only the innermost pushed object is checked. An element under a non-Builder handler, or
        // with nothing pushed, is dropped together with its attributes.
        if (peek() instanceof Builder) {
            Map<String, String> attributes = new HashMap<>();
            // Attributes are keyed by local name, so two attributes with the same local name in
            // different namespaces keep only the later value.
            for (int i = 0; i < atts.getLength(); i++) {
                attributes.put(atts.getLocalName(i), atts.getValue(i));
            }
            ((Builder) peek()).addItem(new Item(localName, attributes));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        BaseHandler handler = open.pop();
        if (handler != NONE) {
            handler.endElement(this, uri);
        }
    }

    /** Marks an element that no handler took. */
    private static final BaseHandler NONE = new BaseHandler() {
        @Override
        public void startElement(ParseContext context, String uri, Attributes atts) {
        }

        @Override
        public void endElement(ParseContext context, String uri) {
        }
    };
}
