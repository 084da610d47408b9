package app.collect;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Description;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Marks;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;
import app.binding.BindingWrapper;
import app.binding.SymbolTable;
import text.Describable;

public final class MethodEmitter
{
    public MethodEmitter(ClassContext context, ConstantPool constantPool)
    {
        this.pending = new ArrayList<>();
        this.context = context;
        this.constantPool = constantPool;
    }

    public final Element scheduleTransform(Tag paramTag, List<Frame> paramList, TypeNameWriter paramTypeNameWriter)
    {
        Namespace namespace = context.getDescriptor().createNamespace(context.getDescriptor().iterableType);

        Description description = context.getBuilder().resolveWith(
            MethodEmitter::getTopLevel, paramTypeNameWriter.createWriter(), context, (Consumer<BindingWrapper>) (paramBindingWrapper) -> applyTransform(namespace, paramList, paramTag, paramBindingWrapper)
        );

        // Concurrent callers may schedule at once, so additions to pending are serialized on the
        // list itself.
        synchronized (pending)
        {
            pending.add(description);
        }

        return description.getResult();
    }

    private void applyTransform(Namespace namespace, List<Frame> paramList, Tag paramTag, BindingWrapper paramBindingWrapper)
    {
        BindingWrapper bindingWrapper = paramBindingWrapper
                .withMarker(Marks.none())
                .where(namespace)
                .withSource(this.context.getSource());

        // Types are built from frame tags in paramList order, the same order buildMethod uses for
        // array slots, and the method is built only once the key is available.
        bindingWrapper.attach(this.constantPool.buildTypes(Lists.map(paramList, MethodEmitter::getTarget), ConstantPool.lookupOf(this.context)))
                .then(paramKey -> buildMethod(paramTag, paramList, paramKey));
    }

    // Builds a method that instantiates every frame's class, returns an iterator over the instances
    // and rethrows a failure wrapped together with its message.
    public final Code buildMethod(Tag paramTag, List<Frame> paramList, Key key)
    {
        Descriptor descriptor = this.context.getDescriptor();
        InsnList builder = Buffer2.create();

        Label localLabel1 = new Label();
        Label localLabel2 = new Label();

        builder.add(new Operation[] {
            localLabel1,
            new IntConstInsn(paramList.size(), Category.INT),
            new NewArrayInsn(descriptor.createArrayTag(1, paramTag))
        });

        // Slot i holds a fresh instance of frame i's tag, so the array keeps the order of
        // paramList.
        for (int i = 0; i < paramList.size(); i++)
        {
            builder.add(new Operation[] {
                new StackOp(StackOp.Op.Dup),
                new IntConstInsn(i, Category.INT),
                new CheckCast(paramList.get(i).type),
                new StackOp(StackOp.Op.Dup),
                new MethodInsn(183, descriptor.methodRef(paramList.get(i).type, descriptor.createNamespace(descriptor.voidTag), descriptor.constructorName), false),
                new ArrayStoreInsn(Token2.OBJECT)
            });
        }

        Category localKind = Category.OBJECT;
        builder.add(new Operation[] {
            new MethodInsn(184, descriptor.helperOwner.owner, false),
            new MethodInsn(185, descriptor.methodRef(descriptor.collectionOwner, descriptor.createNamespace(descriptor.iterableType), descriptor.columnRef("iterator")), true),
            localLabel2,
            new TypeInsn(localKind)
        });

        Label localLabel3 = new Label();
        // Handler block for the range built below: it stores the caught value in local 0 and
        // throws a new ldcValue built from that value's fieldName result and the value itself.
        builder.add(new Operation[] {
            localLabel3,
            new FrameInsn(new LocalTypes(new int[0], new Accessor[0], 0), new java.util.ArrayDeque<>(java.util.List.of(Accessor.ofValue(descriptor.REFERENCE)))),
            new StoreInsn(localKind, 0),
            new CheckCast(descriptor.ldcValue),
            new StackOp(StackOp.Op.Dup),
            new ArgSlot(localKind, 0),
            new MethodInsn(182, descriptor.fieldOwner.fieldName, false),
            new ArgSlot(localKind, 0),
            new MethodInsn(183, descriptor.methodRef(descriptor.ldcValue, descriptor.createNamespace(descriptor.voidTag, descriptor.stringTag, descriptor.REFERENCE), descriptor.constructorName), false),
            new DefaultVisitor()
        });

        // The range runs from localLabel1 to localLabel2, so every constructor call, the helper
        // call and the iterator call are covered by the handler at localLabel3.
        LocalRange range = new LocalRange(localLabel1, localLabel2, Buffer2.wrap(descriptor.REFERENCE), Buffer2.wrap(localLabel3));
        return new Code(null, 5, 1, builder.build(), Buffer2.wrap(range), Buffer2.empty(), Describable.UNKNOWN, Attributes2.empty());
    }

    public final void data(FlowGraph graph, TypeNameWriter nameWriter)
    {
        Descriptor descriptor = this.context.getDescriptor();
        ChainedIterator iter = new ChainedIterator(graph);

        Map<Tag, Element> map = new IdentityHashMap<>();

        while (iter.hasNext())
        {
            AbstractInstruction localSlot = iter.next();

            if (!(localSlot instanceof Invoke))
                continue;

            if (localSlot.asInvoke().getCallee() != descriptor.opTypes.FIELD)
                continue;

            Invoke fieldInsn = localSlot.asInvoke();
            Block fieldRef = fieldInsn.getBlock();

            if (fieldRef.size() != 1)
                continue;

            if (fieldRef.isExit())
                continue;

            if (fieldRef.getCall().asInvoke() == null)
                continue;

            if (fieldRef.getCall().asInvoke().getCallee() != descriptor.opTypes.METHOD)
                continue;

            List<Block> args = (ArrayList<Block>) fieldInsn.getArgs();
            boolean missingFrames = false;

            Block local = args.get(0);
            Block slot = local.next();

            // Sites whose first argument has no following slot are skipped.
            if (slot.isVoid())
            {
                continue;
            }

            AbstractInstruction insn = slot.instruction;
            if (!(insn instanceof ClassConstant))
            {
                continue;
            }

            ClassConstant localRef = (ClassConstant) insn;

            if (context.lookup() != null && context.lookup().mapper().isReserved(localRef.type))
                continue;

            if (!context.getSymbols().getKeys().contains(localRef.type))
                continue;

            if (context.getSymbols().isShadowed(context, localRef.type))
                continue;

            // The second argument must hold an instruction before its receiver is read.
            if (args.get(1).isVoid())
            {
                continue;
            }

            Invoke invoke1 = args.get(1).instruction.asInvoke();

            boolean receiverMatches = args.get(1).isNull();
            // A non-synthetic second argument still qualifies when its receiver takes exactly one
            // argument and that argument is the same local.
            if (!receiverMatches && invoke1 != null && ((ArrayList<?>) invoke1.getArgs()).size() == 1)
            {
                Block argSlot = invoke1.getReceiver().next();
                // Names are compared by reference, matching the IdentityHashMap keys below, so an
                // equal but distinct name object does not count as the same local.
                if (argSlot.isClassRef() && argSlot.getTypedKey().getDescriptor() == localRef.type)
                {
                    receiverMatches = true;
                }
            }

            if (receiverMatches)
            {
                List<Tag> symKey = context.getSymbols().lookup(localRef.type);
                List<Frame> frames = new ArrayList<>(symKey.size());
                for (Tag tag : symKey)
                {
                    Frame frame = context.findFrame(tag);
                    if (frame == null)
                    {
                        missingFrames = true;
                    }
                    frames.add(frame);
                }

                // One unresolved tag drops the whole site, so a method is never built with null
                // frames, whose tags buildMethod would dereference.
                if (missingFrames)
                {
                    continue;
                }

                // Only one transform is scheduled per local name in each call; later matching
                // sites reuse the same element and its emitted key.
                Element element = map.computeIfAbsent(localRef.type, key ->
                    createLazyTransform(frames, nameWriter, graph, key));

                LookupSiteRewriter rewriter = new LookupSiteRewriter(graph, iter, fieldInsn);
                rewriter.rewrite(invoke1, element.catchEmit());
            }
        }
    }

    public final Element createLazyTransform(List<Frame> frames, TypeNameWriter nameWriter, FlowGraph graph, Tag key)
    {
        Element element = scheduleTransform(key, frames, nameWriter);
        // In a Continue scope the element is anchored at the first instruction of the graph root.
        if (context.getScope().target instanceof Flows.Continue)
        {
            element.setInsn(graph.entryBlock().instructions().getFirst());
        }

        return element;
    }

    public static Tag getTarget(Frame f) {
        return f.type;
    }

    public static SymbolTable.SymbolKey getTopLevel(SymbolTable s) {
        return s.topLevel;
    }

    public final ArrayList<Description> pending;
    public final ClassContext context;
    public final ConstantPool constantPool;
}
