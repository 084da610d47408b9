/*
 * Gives type-keyed access to a ClassContext's program classes, caching the context's descriptor
 * once at construction. The nested TypeVisitor keeps a mutable list of program classes that a
 * builder edits before build produces a TypeGraph. That list starts from a context's items, from
 * an earlier TypeGraph, or empty from a TypeSource, and loadData, recordElement and setMembers
 * then change it.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    public abstract static class TypeVisitor {
        private ArrayList<ElementInfo> members;

        public TypeVisitor(ClassContext<?> classes) {
            // Copies the items into a new ArrayList, so later edits to the members do not touch
            // the context's array.
            this.members = new ArrayList<>(Arrays.asList(classes.getItems()));
        }

        public ArrayList<ElementInfo> getMembers() {
            return members;
        }

        public void setMembers(ArrayList<ElementInfo> members) {
            this.members = members;
        }

        // An application being built from another or from what a source read (TypeSetBuilder):
        // the program classes are the members; the item factory, the program, the
        // options, the name its output is marked with and its extra data are carried into the
        // built application as given, with the classes it leaves out.
        public Descriptor registry;
        public ClassContext<?> scope;
        public ProgramOptions flags;
        public ColumnRef columnRef;
        public List<Object> extras = new ArrayList<>();
        public List<Object> excluded = new ArrayList<>();

        protected TypeVisitor(TypeGraph graph) {
            this.members = new ArrayList<>();
            // The cast assumes every program class in the graph is an ElementInfo; any other
            // element type fails here with ClassCastException.
            graph.programClasses.forEach(type -> members.add((ElementInfo) type));
            this.registry = graph.registry;
            this.scope = graph.scope;
            this.flags = graph.flags;
            this.columnRef = graph.columnRef;
            // extras and excluded are copied into fresh lists, so adding to or removing from this
            // builder's lists never changes the source graph's collections.
            this.extras = new ArrayList<>(graph.extras);
            this.excluded = new ArrayList<>(graph.excluded);
        }

        /**
         * Starts with no members and leaves columnRef null. The source's model is not read here,
         * so its classes arrive only through loadData or setMembers.
         */
        protected TypeVisitor(TypeSource source) {
            this.members = new ArrayList<>();
            this.scope = source.context;
            this.registry = source.context.descriptor();
            this.flags = source.context.getOptions();
        }

        public abstract TypeVisitor self();

        public abstract TypeVisitor data();

        /** Leaves the program class out of the application. */
        public abstract void markRemoved(ElementInfo type);

        public abstract TypeGraph build();

        /** The program classes. */
        public final List<ElementInfo> entries() {
            return members;
        }

        public final void recordElement(ElementInfo type) {
            // Removes only the first entry equal to type, going by ElementInfo.equals; a class
            // that was added twice stays in the list once.
            members.remove(type);
        }

        /** Takes the program classes a source read. */
        public final void loadData(java.util.Collection<?> types) {
            types.forEach(type -> members.add((ElementInfo) type));
        }
    }
}
