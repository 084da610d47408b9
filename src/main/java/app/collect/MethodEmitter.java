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
import analysis.resolve.MethodInfo;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;
import app.binding.BindingWrapper;
import app.binding.SymbolTable;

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
        Namespace namespace = context.getDescriptor().describe(context.getDescriptor().iterableType);

        Description description = context.getResolver().resolveWith(
            MethodEmitter::getTopLevel, paramTypeNameWriter.createWriter(), context, (Consumer<BindingWrapper>) (paramBindingWrapper) -> applyTransform(namespace, paramList, paramTag, paramBindingWrapper)
        );

        // Concurrent callers may schedule at once, so additions to pending are serialized on the
        // list itself.
        synchronized (pending)
        {
            pending.add(description);
        }

        return (Element) description.getResult();
    }

    private void applyTransform(Namespace namespace, List<Frame> paramList, Tag paramTag, BindingWrapper paramBindingWrapper)
    {
        BindingWrapper bindingWrapper = paramBindingWrapper
                .withMarker(Marks.none())
                .forNamespace(namespace)
                .withSource(this.context.getSource());

        // Types are built from frame tags in paramList order, the same order buildMethod uses for
        // array slots, and the method is built only once the key is available.
        bindingWrapper.attach(this.constantPool.buildTypes(CollectionUtil.mapAll(paramList, MethodEmitter::getTarget), ConstantPool.lookupOf(this.context)))
                .then(paramKey -> buildMethod(paramTag, paramList, paramKey));
    }

    // Builds a method that instantiates every frame's class, returns an iterator over the instances
    // and rethrows a failure wrapped together with its message.
    public final MethodInfo buildMethod(Tag paramTag, List<Frame> paramList, Key key)
    {
        Descriptor descriptor = this.context.getDescriptor();
        InsnListBuilder builder = Buffer2.create();

        Label localLabel1 = new Label();
        Label localLabel2 = new Label();

        builder.add(new Insn[] {
            localLabel1,
            new IntConstInsn(paramList.size(), Kind.INT),
            new NewArrayInsn(descriptor.newLocal(1, paramTag))
        });

        // Slot i holds a fresh instance of frame i's tag, so the array keeps the order of
        // paramList.
        for (int i = 0; i < paramList.size(); i++)
        {
            builder.add(new Insn[] {
                new StackInsn(StackInsn.Op.Dup),
                new IntConstInsn(i, Kind.INT),
                new NewInsn(paramList.get(i).tag),
                new StackInsn(StackInsn.Op.Dup),
                new InvokeInsn(183, descriptor.methodRef(paramList.get(i).tag, descriptor.describe(descriptor.ctorName), descriptor.methodDesc), false),
                new ArrayStoreInsn(Token2.OBJECT)
            });
        }

        Kind localKind = Kind.OBJECT;
        builder.add(new Insn[] {
            new InvokeInsn(184, descriptor.helperOwner.owner, false),
            new InvokeInsn(185, descriptor.methodRef(descriptor.collectionOwner, descriptor.describe(descriptor.iterableType), descriptor.nameOf("iterator")), true),
            localLabel2,
            new ReturnInsn(localKind)
        });

        Label localLabel3 = new Label();
        // Handler block for the range built below: it stores the caught value in local 0 and
        // throws a new ldcValue built from that value's fieldName result and the value itself.
        builder.add(new Insn[] {
            localLabel3,
            new FrameInsn(InvokeKind.dynamic(), Accessors.of(new Accessor[] { Accessor.ofValue(descriptor.resultType) })),
            new StoreInsn(localKind, 0),
            new NewInsn(descriptor.ldcValue),
            new StackInsn(StackInsn.Op.Dup),
            new LoadInsn(localKind, 0),
            new InvokeInsn(182, descriptor.fieldOwner.fieldName, false),
            new LoadInsn(localKind, 0),
            new InvokeInsn(183, descriptor.methodRef(descriptor.ldcValue, descriptor.describe(descriptor.ctorName, descriptor.ownerName, descriptor.resultType), descriptor.methodDesc), false),
            new ThrowInsn()
        });

        // The range runs from localLabel1 to localLabel2, so every constructor call, the helper
        // call and the iterator call are covered by the handler at localLabel3.
        LocalRange range = new LocalRange(localLabel1, localLabel2, Buffer2.wrap(descriptor.resultType), Buffer2.wrap(localLabel3));
        return new Code(null, 5, 1, builder.build(), Buffer2.wrap(range), Buffer2.maxStack(), MethodDesc.Describable.UNKNOWN, Attributes.none());
    }

    public final void data(FlowGraph graph, TypeNameWriter nameWriter)
    {
        Descriptor descriptor = this.context.getDescriptor();
        ChainedIterator iter = new ChainedIterator(graph);

        Map<Tag, Element> map = new IdentityHashMap<>();

        while (iter.hasNext())
        {
            AbstractInstruction localSlot = (AbstractInstruction) iter.next();

            if (!(localSlot instanceof FieldRef))
                continue;

            if (localSlot.asInsn().getOpType() != descriptor.opTypes.FIELD)
                continue;

            FieldRef fieldInsn = localSlot.asInsn();
            Slot fieldRef = fieldInsn.getSlot();

            if (fieldRef.size() != 1)
                continue;

            if (fieldRef.isStatic())
                continue;

            if (!fieldRef.getCall().isPureCall())
                continue;

            if (fieldRef.getCall().getReceiver().getOpType() != descriptor.opTypes.METHOD)
                continue;

            List<Slot> args = (ArrayList<Slot>) fieldInsn.getArgs();
            boolean missingFrames = false;

            Slot local = args.get(0);
            Slot slot = local.getNext();

            // Sites whose first argument has no following slot are skipped.
            if (slot.isEmpty())
            {
                continue;
            }

            AbstractInstruction insn = slot.insn;
            if (!(insn instanceof LocalRef))
            {
                continue;
            }

            LocalRef localRef = slot.getLocal().asLocalRef();

            if (((Types.Mapper)context.getMapper()).isReserved(localRef.getName()))
                continue;

            if (!context.getSymbols().getKeys().contains(localRef.getName()))
                continue;

            if (context.getSymbols().isShadowed(context, localRef.getName()))
                continue;

            // The second argument must hold an instruction before its receiver is read.
            if (args.get(1).isEmpty())
            {
                continue;
            }

            Invoke invoke1 = args.get(1).insn.getReceiver();

            boolean receiverMatches = args.get(1).getMeta().isSynthetic();
            // A non-synthetic second argument still qualifies when its receiver takes exactly one
            // argument and that argument is the same local.
            if (!receiverMatches && invoke1 != null && ((ArrayList<?>) invoke1.getArgs()).size() == 1)
            {
                Slot argSlot = invoke1.getCallee().getNext();
                // Names are compared by reference, matching the IdentityHashMap keys below, so an
                // equal but distinct name object does not count as the same local.
                if (argSlot.isVariable() && argSlot.getLocal().asLocalRef().getName() == localRef.getName())
                {
                    receiverMatches = true;
                }
            }

            if (receiverMatches)
            {
                List<Tag> symKey = context.getSymbols().lookup(localRef.getName());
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
                Element element = map.computeIfAbsent(localRef.getName(), key ->
                    createLazyTransform(frames, nameWriter, graph, key));

                Rewriter rewriter = new Rewriter(graph, iter, fieldInsn);
                rewriter.rewrite(invoke1, (Key) element.catchEmit());
            }
        }
    }

    public final Element createLazyTransform(List<Frame> frames, TypeNameWriter nameWriter, FlowGraph graph, Tag key)
    {
        Element element = scheduleTransform(key, frames, nameWriter);
        // In a Continue scope the element is anchored at the first instruction of the graph root.
        if (context.getScope().target instanceof Flows.Continue)
        {
            element.setInsn(graph.getRoot().getInsns().getFirst());
        }

        return element;
    }

    public static Tag getTarget(Frame f) {
        return f.tag;
    }

    public static SymbolTable.SymbolKey getTopLevel(SymbolTable s) {
        return s.topLevel;
    }

    public final ArrayList<Description> pending;
    public final ClassContext context;
    public final ConstantPool constantPool;
}
