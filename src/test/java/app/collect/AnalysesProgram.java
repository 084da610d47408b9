/*
 * Builds a test fixture from the dex resource. It reads the constant pool and wraps the first nine
 * method references as Elements. It then registers P (three fields, eight methods), R (one method)
 * and Object as a library Tail in one ClassContext, and attaches each method's parsed code. Tests
 * reach a Context2 or a freshly compiled FlowGraph per method index through method and body.
 */
package app.collect;

import java.lang.reflect.Modifier;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Layout;
import analysis.resolve.Link;
import analysis.resolve.Tail;
import analysis.resolve.TagList;

/**
 * The program of dex/analyses.dex (made by smali from dex/analyses.smali and analyses-callee.smali):
 * class P with fields a, b and the static s, class R, and their methods with their code, which
 * dexdump places; Object's constructor as a library class.
 */
final class AnalysesProgram {
    /**
     * Method indices into the pool. CODE holds, at the same index, the file offset of that
     * method's code item, so the two arrays must stay in step.
     */
    static final int INIT = 0, ARRAY = 1, CALLER = 2, GUARDED = 3, PICK = 4, SUM = 5, TWICE = 6, USE = 7, R_TWICE = 8;
    static final int[] CODE = {0x2b0, 0x2d4, 0x300, 0x31c, 0x34c, 0x378, 0x390, 0x3a8, 0x3bc};

    final byte[] dex;
    final Descriptor factory = new Descriptor();
    final ConstantPool pool;
    final ClassContext<?> context = new ClassContext<>(factory);
    final ElementInfo p;
    final ElementInfo r;
    final Element[] methods = new Element[CODE.length];

    /** The classes P and R with the flags. */
    AnalysesProgram(int classFlags) throws Exception {
        dex = AnalysesProgram.class.getResourceAsStream("/dex/analyses.dex").readAllBytes();
        pool = ConstantPool.read(dex, factory);
        for (int i = 0; i < CODE.length; i++) {
            // Only the constructor INIT is an instance method; every other method is static.
            methods[i] = new Element(pool.method(i), i == INIT ? Modifier.PUBLIC : Modifier.PUBLIC | Modifier.STATIC);
        }
        Link[] fields = {new Link(pool.field(0), Modifier.PUBLIC), new Link(pool.field(1), Modifier.PUBLIC),
                new Link(pool.field(2), Modifier.PUBLIC | Modifier.STATIC)};
        // Arrays.copyOf up to R_TWICE gives P the methods 0 to 7, leaving method 8 for R alone.
        p = new ElementInfo(pool.method(0).getHolder(), new AccessFlags(classFlags), factory.objectTag, TagList.EMPTY,
                fields, java.util.Arrays.copyOf(methods, R_TWICE), Element.EMPTY);
        r = new ElementInfo(pool.method(R_TWICE).getHolder(), new AccessFlags(classFlags), factory.objectTag,
                TagList.EMPTY, Link.EMPTY, new Element[] {methods[R_TWICE]}, Element.EMPTY);
        context.addFrame(p);
        context.addFrame(r);
        // Pool method 9 becomes the public constructor of the library Object class.
        context.addFrame(new Tail(factory.objectTag, new AccessFlags(Modifier.PUBLIC), null, TagList.EMPTY, Link.EMPTY,
                new Element[] {new Element(pool.method(9), Modifier.PUBLIC)}, Element.EMPTY));
        // Each code item is read at its CODE offset with its own method as owner and stored in the
        // context, where body later fetches it through codeOf.
        for (int i = 0; i < CODE.length; i++) {
            context.setCode(methods[i], Layout.read(dex, CODE[i], pool, methods[i]));
        }
    }

    Context2 method(int index) {
        // R_TWICE is the only method held by R; every other index belongs to P.
        return new Context2(index == R_TWICE ? r : p, methods[index]);
    }

    FlowGraph body(int index) {
        // Compiles afresh on every call, so each caller gets its own graph to inspect or change.
        return CodeEmitter2.compile(context, method(index), context.codeOf(methods[index]));
    }
}
