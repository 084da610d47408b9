/*
 * Handles one element as a builder. startElement opens a fresh item list and pushes this handler,
 * addItem appends each item, and endElement pops the handler. If the object then on top is a
 * WidthVisitor, it receives a factory built from the items.
 */
package app.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import app.handler.BaseHandler;

import app.item.Builder;
import app.item.Item;

import app.section.Visitor;

import app.parse.ParseContext;

//Collects the items of an element and hands a section factory to the enclosing visitor.
public class XmlHandler extends BaseHandler implements Builder {
    /**
     * Null until startElement runs, so addItem must come after it.
     */
    public List<Item> items;
    
    @Override
    public void endElement(ParseContext context, String uri) {
        // Popping first leaves the enclosing element's object on top, which is what peek inspects
        // next.
        context.popHandler(this);
        Object parent = context.peek();
        if (parent instanceof WidthVisitor) {
            Visitor visitor = (WidthVisitor) parent;
            Map<String, String> namespaces = context.namespaces();
            // The visitor's own name is passed as the factory's name attribute.
            visitor.setFactory(new SectionFactory(items, visitor.getName(), namespaces));
        }
    }
    
    @Override
    public void startElement(ParseContext context, String uri, Attributes atts) {
        // A new list per element keeps items from an earlier element out of the next factory.
        items = new ArrayList<>();
        context.pushHandler(this);
    }

    @Override
    public void addItem(Item item) {
        items.add(item);
    }

}
