package analysis.resolve;

import java.util.ArrayList;
import java.util.Arrays;

import app.collect.ItemSource;

/**
 * The program classes of a ClassContext, looked up by type.
 */
public class TypeVisitorBase {
    public final ClassContext<?> classes;
    public final Descriptor context;

    public TypeVisitorBase(ClassContext<?> classes) {
        this.classes = classes;
        this.context = classes.descriptor();
    }

    /** The program class of the type, or null if the type has none. */
    public ElementInfo lookup(Tag type) {
        return ElementInfo.of(classes.lookup(type));
    }

    public ItemSource toPackage(Tag type) {
        return classes.toPackage(type);
    }

    /** The program classes of an application being built, which a rewriting may replace as a whole. */
    public static final class TypeVisitor {
        private ArrayList<ElementInfo> members;

        public TypeVisitor(ClassContext<?> classes) {
            this.members = new ArrayList<>(Arrays.asList(classes.getItems()));
        }

        public ArrayList<ElementInfo> getMembers() {
            return members;
        }

        public void setMembers(ArrayList<ElementInfo> members) {
            this.members = members;
        }
    }
}
