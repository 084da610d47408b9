package analysis.resolve;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A program class: one that is read from the input and may be rewritten.
 */
public class ElementInfo extends Frame {

    public ElementInfo(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }

    /** The frame as a program class, or null if it is another kind (or null). */
    public static ElementInfo of(Frame frame) {
        return frame instanceof ElementInfo ? (ElementInfo) frame : null;
    }

    /** The class holding the definition found, as a program class; null if none. */
    public static ElementInfo of(Description found) {
        return found == null ? null : of(found.frame);
    }

    /** The method of this class matching the reference, with this class; null if none. */
    public final Context2 getContext(Key method) {
        Element element = rule.findKey(method);
        return element == null ? null : new Context2(this, element);
    }

    /** Every method of this class, with this class. */
    public final List<Context2> getContexts() {
        List<Context2> contexts = new ArrayList<>(rule.size());
        for (Element element : rule.all()) {
            contexts.add(new Context2(this, element));
        }
        return contexts;
    }

    public final void forEachContext(Consumer<Context2> consumer) {
        getContexts().forEach(consumer);
    }

    @Override
    public final boolean isProgram() {
        return true;
    }
}
