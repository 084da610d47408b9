/*
 * Lets a subclass write a method body as a list of scheduled calls, each run against a
 * CodeEmitter2 when the builder enters its block. An offset, an instruction index and a call's
 * position are the same number, so offsetOf and indexOf return their argument. indexInstructions
 * runs generate once. The builder then calls enterBlock for each index and emitInstruction to ask
 * whether that index ends a block, and clear resets everything for a fresh generate. The body has
 * no payloads, handlers or marks, so those queries return null, false or -1, or throw.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * Code that the compiler makes itself for an instance method, as the IR builder reads it (a
 * CodeFlow): generate schedules builder calls, one instruction each at offsets 0, 1, ...; a call
 * scheduled with an end test ends its block, the test reporting its successors to the builder
 * (emitLink). The receiver is register 0, the parameters follow, then the registers that allocate
 * gives.
 */
public abstract class EmitterBase implements CodeFlow {
    /** The end test of a call after which control leaves the method: no successors. */
    public static final Predicate<CodeEmitter2> FINISH = emitter -> true;

    public final Tag holder;
    public final Key method;
    public final ChainNode position;
    /** The method the code stands for, where it differs from the one it is the code of. */
    public final Key origin;
    private final List<Consumer<CodeEmitter2>> calls = new ArrayList<>();
    /**
     * Keyed by the offset of each call that ends a block; offsets without an entry fall through to
     * the next call.
     */
    private final Map<Integer, Predicate<CodeEmitter2>> ends = new HashMap<>();
    private int nextRegister;

    protected EmitterBase(Tag holder, Key method, ChainNode position, Key origin) {
        this.holder = holder;
        this.method = method;
        this.position = position;
        this.origin = origin;
        // Parameters fill the registers from 1 upward, so the first free register comes right
        // after them.
        this.nextRegister = allocateSlots(method.getArity());
    }

    /** Schedules the calls of the code. */
    public abstract void generate();

    public final void schedule(Consumer<CodeEmitter2> call) {
        calls.add(call);
    }

    /** Schedules a call that ends its block; the test reports its successors. */
    public final void scheduleWhen(Consumer<CodeEmitter2> call, Predicate<CodeEmitter2> end) {
        // The key is taken before the add, so it is the index the new call receives.
        ends.put(calls.size(), end);
        calls.add(call);
    }

    /** A new register for a value of the kind. */
    public final int allocate(Specs kind) {
        int register = nextRegister;
        // Wide kinds take a register pair: with nextRegister at 4, a wide value gets 4 and the
        // next value gets 6.
        nextRegister += kind.isWide() ? 2 : 1;
        return register;
    }

    /** The register of the parameter after the first count ones. */
    public final int allocateSlots(int count) {
        // Starts at 1, past the receiver; for parameters (long, int), a count of 2 gives 1 + 2 + 1
        // = 4.
        int register = 1;
        for (int i = 0; i < count; i++) {
            register += method.getParam(i).isWide() ? 2 : 1;
        }
        return register;
    }

    /** The register of the receiver. */
    public final int currentSlot() {
        return 0;
    }

    /** The offset of the next call scheduled. */
    public final int currentOffset() {
        return calls.size();
    }

    /** A label at the next call scheduled: where the dispatch that is scheduled next starts. */
    public final int newLabel() {
        return currentOffset();
    }

    @Override
    public final void indexInstructions() {
        // Generates only while nothing is scheduled, so a second build reuses the calls instead of
        // doubling them.
        if (calls.isEmpty()) {
            generate();
        }
    }

    /** Drops the scheduled calls and the registers they took, so that the next build generates them again. */
    @Override
    public final void clear() {
        calls.clear();
        ends.clear();
        // Registers also restart after the parameters; otherwise a regenerated body would allocate
        // past the old ones.
        nextRegister = allocateSlots(method.getArity());
    }

    @Override
    public final void enterScope(CodeEmitter2 emitter) {
        // The consumer does nothing with each register and type pair.
        emitter.emitPairs(0, emitter.method.scope(), (register, type) -> { });
    }

    @Override
    public final void noopEnd(CodeEmitter2 emitter) {
    }

    @Override
    public final void enterBlock(CodeEmitter2 emitter, int index, boolean first) {
        calls.get(index).accept(emitter);
    }

    @Override
    public final int emitInstruction(int index, CodeEmitter2 emitter) {
        Predicate<CodeEmitter2> end = ends.get(index);
        // Returns the index when its test says the block ends, and -1 when the block goes on;
        // FINISH always ends the block.
        return end != null && end.test(emitter) ? index : -1;
    }

    @Override
    public final void noopCall(CodeEmitter2 emitter, int from, int to, boolean exceptional) {
    }

    /** The calls are no dex code: no switch reads a payload. */
    @Override
    public final void emitJump(int register, int fallthrough, int payload, CodeEmitter2 emitter) {
        throw new ValidationException("no payload at " + payload);
    }

    @Override
    public final void emitTry(int register, int payload, CodeEmitter2 emitter) {
        throw new ValidationException("no payload at " + payload);
    }

    @Override
    public final int targetOf(int index) {
        return -1;
    }

    @Override
    public final int size() {
        return calls.size();
    }

    @Override
    public final int offsetOf(int index) {
        return index;
    }

    @Override
    public final int indexOf(int offset) {
        return offset;
    }

    @Override
    public final boolean inRange(int register) {
        // Valid registers run from 0, the receiver, up to the last one that allocate has given.
        return register >= 0 && register < nextRegister;
    }

    @Override
    public final ChainNode typeAt(int offset) {
        // Every offset has the same position, the one passed to the constructor.
        return position;
    }

    @Override
    public final ChainNode currentTypeOf() {
        return position;
    }

    /** The code catches nothing. */
    @Override
    public final PairLists currentBlockOf(CodeEmitter2 emitter) {
        return null;
    }

    @Override
    public final Mark markAt(int register) {
        return null;
    }

    @Override
    public final Mark endMarkAt(int register) {
        return null;
    }

    @Override
    public final Mark nullLabel(int register, int offset) {
        return null;
    }

    /** Only calls throw, and no handler catches them here. */
    @Override
    public final boolean isDirty() {
        return false;
    }

    @Override
    public final boolean isLive(Mark local) {
        return false;
    }
}
