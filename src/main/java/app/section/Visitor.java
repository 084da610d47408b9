/*
 * Works as a SAX handler: startElement records the element's name attribute and pushes this
 * handler on the context, and endElement pops it again. Subclasses supply matchesInsn and
 * getWidth, and the factory is set from outside through setFactory.
 */
package app.section;

import org.xml.sax.Attributes;

import app.handler.BaseHandler;
import app.parse.ParseContext;

/**
 * The handler of an element that names a test on code of type T (its "name" attribute); the
 * handlers inside it give it the factory of its sections.
 */
public abstract class Visitor<T> extends BaseHandler {
    public String name;
    public BaseSectionFactory<T> factory;

    public abstract boolean matchesInsn(T insn);

    public abstract long getWidth(T insn);

    public String getName() {
        return name;
    }

    public void setFactory(BaseSectionFactory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void startElement(ParseContext context, String uri, Attributes atts) {
        // SAX getValue returns null when the attribute is absent, which leaves name null.
        name = atts.getValue("name");
        context.pushHandler(this);
    }

    @Override
    public void endElement(ParseContext context, String uri) {
        context.popHandler(this);
    }
}
