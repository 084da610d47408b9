/*
 * Sets the contract for XML element handlers: subclasses implement one callback for an element's
 * start, with its attributes, and one for its end.
 */
package app.handler;

import org.xml.sax.Attributes;

import app.parse.ParseContext;

/** Handles one XML element of the kind it is registered for; ParseContext calls it. */
public abstract class BaseHandler {
    public abstract void startElement(ParseContext context, String uri, Attributes atts);

    public abstract void endElement(ParseContext context, String uri);
}
