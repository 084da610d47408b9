/*
 * Makes each synthesized class at most once per derived name and gives back the class or one of
 * its methods. Every public entry ends in the synchronized make. It builds the name from a context
 * descriptor and the kind's path. Only when the made map has no class of that name does it run the
 * caller's builder, add the class to the program and run the creation callback. A Target builds
 * class-path classes and a Branch builds program classes; the numbered counter lets resolveElement
 * get a fresh class on every call.
 */
package app.binding;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Description;
import analysis.resolve.Collected;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;
import app.collect.ClassHolder;

/**
 * The classes and methods that the compiler synthesizes for a context class, each made once
 * (CodeLowerer): a class of a kind is named after its context's type and the kind's path, built
 * by the caller's builder, added to the program, and handed to the caller once made.
 */
public final class SyntheticItems {
    private final SymbolTable table = new SymbolTable(new SharedBinding(0, "Synthetic", false),
            new SymbolTable.ColumnKey("synthetic"));
    /**
     * Keyed by derived name; on a hit the stored class is returned, and the new builder and
     * callback are ignored.
     */
    private final Map<Tag, Frame> made = new ConcurrentHashMap<>();

    public SymbolTable getSymbolTable() {
        return table;
    }

    /** A method of a class-path class of the kind for the context, made with the class when the class is made. */
    public Description when(ColumnRef name, Namespace proto, Function<SymbolTable, SymbolTable.SymbolKey> kind, Tag context,
            ClassContext<?> program, Consumer<Target> builder, Consumer<TypeMember> onCreation, Consumer<BindingWrapper> method) {
        // The method consumer runs only when the class is first made; later calls still find the
        // method by key in the class made then.
        Frame holder = make(kind, context, program, true, b -> {
            builder.accept((Target) b);
            b.addItem(wrapper -> method.accept(((BindingWrapper) wrapper).bind(name).where(proto)));
        }, frame -> onCreation.accept((TypeMember) frame));
        Key key = program.getDescriptor().createKey(holder.type, proto, name);
        return Collected.of(holder, holder.find(key));
    }

    /** The class-path class of the kind for the context. */
    public Frame ifThen(Function<SymbolTable, SymbolTable.SymbolKey> kind, Frame context, ClassContext<?> program) {
        return make(kind, context.type, program, true, b -> { }, frame -> { });
    }

    public Frame classBody(Function<SymbolTable, SymbolTable.SymbolKey> kind, ClassHolder holder, ClassContext<?> program,
            Consumer<Target> builder, Consumer<TypeMember> onCreation) {
        return make(kind, holder.getClassRef(), program, true, b -> builder.accept((Target) b),
                frame -> onCreation.accept((TypeMember) frame));
    }

    /** The program class of the kind for the context. */
    public ElementInfo implementsBlock(Function<SymbolTable, SymbolTable.SymbolKey> kind, Frame context, ClassContext<?> program,
            Consumer<Branch> builder, Consumer<ElementInfo> onCreation) {
        return (ElementInfo) make(kind, context.type, program, false, b -> builder.accept((Branch) b),
                frame -> onCreation.accept((ElementInfo) frame));
    }

    private final java.util.concurrent.atomic.AtomicInteger numbered = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * A new program class of the kind for the context each time, built through its Binder
     * (CachedResolver): it is named after the context's type numbered by the classes made so.
     */
    public ElementInfo resolveElement(Function<SymbolTable, SymbolTable.SymbolKey> kind, Frame context, ClassContext<?> program,
            Consumer<Binder> builder) {
        String name = context.type.toDescriptorString();
        // Context "La/B;" with counter 0 gives "La/B$0;", which make turns into "La/B$0$$" plus
        // the path; the Scope still records the context's own type.
        Tag unique = program.getDescriptor().createTag(name.substring(0, name.length() - 1) + "$" + numbered.getAndIncrement() + ";");
        return (ElementInfo) make(kind, unique, context.type, program, false, b -> builder.accept((Branch) b), frame -> { });
    }

    /**
     * A method of a new program class of the kind for the context (MethodEmitter), which the consumer
     * fills through its BindingWrapper: its name, type, flags and code.
     */
    public Description resolveWith(Function<SymbolTable, SymbolTable.SymbolKey> kind, Frame context, ClassContext<?> program,
            Consumer<BindingWrapper> method) {
        // A one-slot array carries the wrapper out of the lambda; it is filled while the fresh
        // class is built, before the key is made from it.
        BindingWrapper[] made = new BindingWrapper[1];
        ElementInfo holder = resolveElement(kind, context, program,
                b -> b.addItem(wrapper -> method.accept(made[0] = (BindingWrapper) wrapper)));
        Key key = program.getDescriptor().createKey(holder.type, made[0].proto, made[0].name);
        return Collected.of(holder, holder.find(key));
    }

    // The classes that a plan (PlanBuilder) makes, of the kind that the table's column names.

    /** The program class of the column's kind for the frame. */
    public ElementInfo filter(Function<SymbolTable, SymbolTable.ColumnKey> column, Frame frame, ClassContext<?> program) {
        // With an empty builder and callback, a class made here gets no items from this caller.
        return implementsBlock(table -> kindOf(column.apply(table)), frame, program, branch -> { }, info -> { });
    }

    /** The class-path class of the column's kind for the type, built through its ConstantBindings. */
    public Frame group(Function<SymbolTable, SymbolTable.ColumnKey> column, Tag context, ClassContext<?> program,
            Consumer<ConstantBindings> builder, Consumer<TypeMember> onCreation) {
        return make(table -> kindOf(column.apply(table)), context, program, true, b -> builder.accept((Target) b),
                frame -> onCreation.accept((TypeMember) frame));
    }

    /** The program class of the column's kind for the frame, built through its BindingScope. */
    public ElementInfo iterate(Function<SymbolTable, SymbolTable.ColumnKey> column, Frame frame, ClassContext<?> program,
            Consumer<BindingScope> builder, Consumer<ElementInfo> onCreation) {
        return implementsBlock(table -> kindOf(column.apply(table)), frame, program, builder::accept, onCreation);
    }

    private final Map<SymbolTable.ColumnKey, SymbolTable.SymbolKey> columnKinds = new ConcurrentHashMap<>();

    /** The kind whose classes the column keeps in step: one per column, named after it. */
    private SymbolTable.SymbolKey kindOf(SymbolTable.ColumnKey column) {
        // One kind per column key object, shared by later calls so its classes keep one name
        // suffix; ColumnKey does not override equals, so two keys with the same name get two
        // kinds.
        return columnKinds.computeIfAbsent(column, c -> new SharedBinding(0, c.name, false));
    }

    private Frame make(Function<SymbolTable, SymbolTable.SymbolKey> kindOf, Tag context, ClassContext<?> program,
            boolean classPath, Consumer<ResultBuilder> builder, Consumer<Frame> onCreation) {
        return make(kindOf, context, context, program, classPath, builder, onCreation);
    }

    /** The class of the kind named after named, for the context whose scope it records. */
    private synchronized Frame make(Function<SymbolTable, SymbolTable.SymbolKey> kindOf, Tag named, Tag context,
            ClassContext<?> program, boolean classPath, Consumer<ResultBuilder> builder, Consumer<Frame> onCreation) {
        // Synchronized so that lookup, build, add and store run as one step; with the concurrent
        // map alone, two threads could both miss and add the same class twice.
        SymbolTable.SymbolKey kind = kindOf.apply(table);
        Descriptor factory = program.getDescriptor();
        String name = named.toDescriptorString();
        // Drops the closing ';' and appends "$$" and the path: "La/B;" with path "Owner" gives
        // "La/B$$Owner;".
        Tag type = factory.createTag(name.substring(0, name.length() - 1) + "$$" + kind.path + ";");
        Frame frame = made.get(type);
        if (frame == null) {
            Scope scope = new Scope(context);
            // classPath picks the builder; the callers' casts to Target or Branch depend on it.
            ResultBuilder result = classPath ? new Target(type, kind, scope, factory) : new Branch(type, kind, scope, factory);
            builder.accept(result);
            frame = result.build();
            // The class is in the program and the map before onCreation runs, so a callback that
            // asks for the same class again gets this one, since the lock is reentrant.
            program.addFrame(frame);
            made.put(type, frame);
            onCreation.accept(frame);
        }
        return frame;
    }
}
