/*
 * Wraps an expression tree so it can be written to a Step visitor and resolved. create builds the
 * tree once and turns each expression's instance type into a ModuleNode; process then writes the
 * tree back node by node. NONE is used for a null expression and writes nothing.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/** An expression of a contract effect, ready to be written under the program's new names. */
public final class EffectExpression implements Callback {
    /** Where an effect has no conclusion. */
    public static final EffectExpression NONE = new EffectExpression(null, null, List.of(), List.of());

    public final ExpressionNode node;
    public final ModuleNode instanceType;
    public final List<EffectExpression> andArguments;
    public final List<EffectExpression> orArguments;

    public EffectExpression(ExpressionNode node, ModuleNode instanceType, List<EffectExpression> andArguments, List<EffectExpression> orArguments) {
        this.node = node;
        this.instanceType = instanceType;
        this.andArguments = andArguments;
        this.orArguments = orArguments;
    }

    public static EffectExpression create(ExpressionNode expression, Descriptor descriptor, Reporter reporter) {
        // Recursion ends at leaves, whose argument lists are empty; a null expression at any depth
        // becomes NONE.
        return expression == null ? NONE : new EffectExpression(expression, ModuleNode.build(expression.instanceType, descriptor, reporter),
                create(expression.andArguments, descriptor, reporter), create(expression.orArguments, descriptor, reporter));
    }

    public static List<EffectExpression> create(List<ExpressionNode> expressions, Descriptor descriptor, Reporter reporter) {
        List<EffectExpression> infos = new ArrayList<>(expressions.size());
        expressions.forEach(expression -> infos.add(create(expression, descriptor, reporter)));
        return infos;
    }

    /** Writes the expression into the visitor that the factory gives, if any; returns whether it changed. */
    public boolean process(Supplier<Step> factory, ClassContext context, Config config) {
        // Both NONE and a factory that yields null write nothing; in either case visitEnd is not
        // called and the result is false.
        Step visitor = node == null ? null : factory.get();
        if (visitor == null) {
            return false;
        }
        visitor.visit(node.flags, node.parameterIndex);
        if (node.hasConstant) {
            visitor.visitConstantValue(node.constant);
        }
        // The instance type is written before the arguments, and changed starts from its result.
        boolean changed = instanceType != null && instanceType.apply(visitor::visitIsInstanceType, context, config);
        for (EffectExpression argument : andArguments) {
            // |= keeps processing every later argument after one reports a change. Each nested
            // expression gets its visitor from this visitor's visitAndArgument.
            changed |= argument.process(visitor::visitAndArgument, context, config);
        }
        for (EffectExpression argument : orArguments) {
            changed |= argument.process(visitor::visitOrArgument, context, config);
        }
        visitor.visitEnd();
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        // Walks the same tree as process and gives each instance type to the resolver; NONE has no
        // instance type and no arguments.
        if (instanceType != null) {
            instanceType.accept(resolver);
        }
        andArguments.forEach(argument -> argument.accept(resolver));
        orArguments.forEach(argument -> argument.accept(resolver));
    }
}
