/*
 * Each MatcherSpec couples a Creator with a Predicate over Frame: create forwards its twenty
 * construction arguments unchanged to the factory, and matches runs the predicate. The three
 * static specs wire newElement, newMember and newTail to Elements.isElement, Frame.isMember and
 * Frame.isTail. Every constructor helper folds the in and out Element arrays into one value with
 * ImmutableSets.INSTANCE.unique before building its node.
 */
package analysis.resolve;

import java.util.List;
import java.util.function.Predicate;

import app.binding.SymbolTable;
import app.collect.Spans.Span;

import app.collect.Scope;

/**
 * Pairs a factory that builds a Frame with a predicate that recognizes that kind of Frame, so one
 * spec both creates and matches a node kind.
 */
public class MatcherSpec<C extends Frame> {

    /**
     * Spec for ElementInfo nodes, recognized by Elements.isElement; its factory is the only one of
     * the three that passes mode and slot through to the built node.
     */
    public static MatcherSpec<ElementInfo> ELEMENT_SPEC = new MatcherSpec<>(
            MatcherSpec::newElement, (Predicate<Frame>) Elements::isElement);

    /**
     * Spec for TypeMember nodes, recognized by Frame.isMember.
     */
    public static MatcherSpec MEMBER_SPEC = new MatcherSpec<>(
            MatcherSpec::newMember, (Predicate<Frame>) Frame::isMember);

    /**
     * Spec for Tail nodes, recognized by Frame.isTail.
     */
    public static final MatcherSpec TAIL_SPEC =
            new MatcherSpec<>(MatcherSpec::newTail, (Predicate<Frame>) Frame::isTail);

    /**
     * Raw Creator called by create; the static helpers show that any method with this
     * twenty-parameter list can serve as the factory.
     */
    public final Creator factory;
    /**
     * Raw Predicate applied by matches; the static specs cast their method references to
     * Predicate<Frame> to fit this field.
     */
    public final Predicate matcher;

    /**
     * Neither argument is checked here, so a null factory or matcher only shows up when create or
     * matches is called.
     */
    public MatcherSpec(Creator factory, Predicate matcher) {
        this.factory = factory;
        this.matcher = matcher;
    }

    /**
     * Passes every argument to the factory in the same order, so this parameter list, Creator's
     * and the three helpers' must stay in step; adding a parameter means changing all of them.
     */
    public final Frame create(Tag owner,
                             Scanning.Scanner.Kind kind,
                             Span span,
                             AccessFlags marker,
                             Tag enclosingClass,
                             ImmutableArraySet itemNames,
                             ColumnRef enclosingClassName,
                             Scope scope,
                             List names,
                             EnclosingMethod type,
                             List argTypes,
                             Builder.Decision decision,
                             Config cursor,
                             Link[] inSinks,
                             Link[] outSinks,
                             Element[] inLinks,
                             Element[] outLinks,
                             boolean hasVarargs,
                             ElementInfo.Mode mode,
                             SymbolTable.SymbolKey slot) {
        return factory.create(owner,
                kind,
                span,
                marker,
                enclosingClass,
                itemNames,
                enclosingClassName,
                scope,
                names,
                type,
                argTypes,
                decision,
                cursor,
                inSinks,
                outSinks,
                inLinks,
                outLinks,
                hasVarargs,
                mode,
                slot);
    }

    /**
     * Builds a Tail; mode and slot are accepted to fit the common factory shape but are not handed
     * to the Tail constructor, so tail nodes never receive them.
     */
    public static Tail newTail(Tag owner,
                         Scanning.Scanner.Kind kind,
                         Span span,
                         AccessFlags marker,
                         Tag enclosingClass,
                         ImmutableArraySet itemNames,
                         ColumnRef enclosingClassName,
                         Scope scope,
                         List names,
                         EnclosingMethod type,
                         List argTypes,
                         Builder.Decision decision,
                         Config cursor,
                         Link[] inSinks,
                         Link[] outSinks,
                         Element[] inLinks,
                         Element[] outLinks,
                         boolean hasVarargs,
                         ElementInfo.Mode mode,
                         SymbolTable.SymbolKey slot) {

        // inLinks and outLinks are merged by ImmutableSets.INSTANCE.unique into a single argument,
        // so Tail receives one link value instead of two arrays.
        return new Tail(owner,
                kind,
                span,
                marker,
                enclosingClass,
                itemNames,
                enclosingClassName,
                scope,
                names,
                type,
                argTypes,
                decision,
                cursor,
                inSinks,
                outSinks,
                ImmutableSets.INSTANCE.unique(inLinks, outLinks),
                hasVarargs);
    }

    /**
     * Builds a TypeMember the same way as newTail: the link arrays are merged into one value, and
     * mode and slot are dropped.
     */
    public static TypeMember newMember(Tag owner,
                                 Scanning.Scanner.Kind kind,
                                 Span span,
                                 AccessFlags marker,
                                 Tag enclosingClass,
                                 ImmutableArraySet itemNames,
                                 ColumnRef enclosingClassName,
                                 Scope scope,
                                 List names,
                                 EnclosingMethod type,
                                 List argTypes,
                                 Builder.Decision decision,
                                 Config cursor,
                                 Link[] inSinks,
                                 Link[] outSinks,
                                 Element[] inLinks,
                                 Element[] outLinks,
                                 boolean hasVarargs,
                                 ElementInfo.Mode mode,
                                 SymbolTable.SymbolKey slot) {

        return new TypeMember(owner,
                kind,
                span,
                marker,
                enclosingClass,
                itemNames,
                enclosingClassName,
                scope,
                names,
                type,
                argTypes,
                decision,
                cursor,
                inSinks,
                outSinks,
                ImmutableSets.INSTANCE.unique(inLinks, outLinks),
                hasVarargs);
    }

    /**
     * Builds an ElementInfo; besides merging the link arrays like the other helpers, it forwards
     * mode and slot as the last two constructor arguments.
     */
    public static ElementInfo newElement(Tag owner,
                                   Scanning.Scanner.Kind kind,
                                   Span span,
                                   AccessFlags marker,
                                   Tag enclosingClass,
                                   ImmutableArraySet itemNames,
                                   ColumnRef enclosingClassName,
                                   Scope scope,
                                   List names,
                                   EnclosingMethod type,
                                   List argTypes,
                                   Builder.Decision decision,
                                   Config cursor,
                                   Link[] inSinks,
                                   Link[] outSinks,
                                   Element[] inLinks,
                                   Element[] outLinks,
                                   boolean hasVarargs,
                                   ElementInfo.Mode mode,
                                   SymbolTable.SymbolKey slot) {

        return new ElementInfo(owner,
                kind,
                span,
                marker,
                enclosingClass,
                itemNames,
                enclosingClassName,
                scope,
                names,
                type,
                argTypes,
                decision,
                cursor,
                inSinks,
                outSinks,
                ImmutableSets.INSTANCE.unique(inLinks, outLinks),
                hasVarargs,
                mode,
                slot);
    }


    /**
     * The result comes only from the stored predicate; the factory plays no part, so a spec can
     * match Frames it did not create.
     */
    public final boolean matches(Frame node) {
        return this.matcher.test(node);
    }
}
