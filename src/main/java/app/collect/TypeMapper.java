/*
 * Extends a SubstitutionRewriter with two adjustments to its results. If a member's template
 * signature has an entry list in the mapping, the member is rebuilt with that list merged into its
 * signature's policy. If a branch's false label was rewritten, the branch is rebuilt with its
 * false side wrapped through wrapResult. When the label's type also changed, the original type is
 * canonicalized and restored.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import analysis.resolve.BranchInsn;
import analysis.resolve.ClassContext;
import analysis.resolve.Key;
import analysis.resolve.MemberInfo;
import analysis.resolve.NodeTransformer;
import analysis.resolve.PlanBuilder;
import analysis.resolve.SubstitutionRewriter;
import analysis.resolve.BranchBuilder;
import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;

public final class TypeMapper extends SubstitutionRewriter {

    public final Map mapping;
    public final PackedData typeFactory;

    public TypeMapper(ClassContext model, PackedData project, IdentityHashMap classRefMap, MultiMap semanticFlags, Map fileMap, MultiMap featureFlags) {
        // The base rewriter receives the packed data's data() value, while the PackedData itself
        // is kept as typeFactory.
        super(model, semanticFlags, fileMap, project.data(), featureFlags);
        this.mapping = classRefMap;
        this.typeFactory = project;
    }

    // The trailing int is ignored.
    public TypeMapper(ClassContext model, PackedData project, IdentityHashMap classRefMap, MultiMap semanticFlags, Map fileMap, MultiMap featureFlags, int marker) {
        this(model, project, classRefMap, semanticFlags, fileMap, featureFlags);
    }

    @Override
    public final MemberInfo adaptResult(MemberInfo template, Key base) {
        // The lookup keys on the template's signature before adaptation; a miss returns the base
        // result unchanged.
        List action = (List) this.mapping.get(template.signature());
        MemberInfo element = super.adaptResult(template, base);
        if (action == null) {
            return element;
        }
        return ((PlanBuilder) MemberInfo.createEmpty()
                .signature((Key) element.signature()))
                .setPolicy(element.getSignature().withEntries(action))
                .setTarget(element.getModifiers())
                .build();
    }

    @Override
    public final BranchInsn mapFinallyResult(BranchInsn ctx) {
        BranchInsn instruction = super.mapFinallyResult(ctx);
        // Reference comparison: an untouched false label returns the base instruction as is.
        if (instruction.falseLabel() == ctx.falseLabel()) {
            return instruction;
        }
        BranchBuilder builder =
                BranchInsn.createEmpty()
                        .withOperand((Descriptor2) instruction.falseLabel())
                        .withValue((Descriptor2) instruction.trueLabel());
        // Stays null when the label type is unchanged, so the builder then receives a null type.
        Tag type = null;
        // Restore the original label type when the rewritten label changed it.
        if (((Descriptor2) instruction.falseLabel()).getType() != ((Descriptor2) ctx.falseLabel()).getType()) {
            Tag labelType = ((Descriptor2) ctx.falseLabel()).getType();
            type = this.canonicalize(NodeTransformer.current(), labelType);
        }
        return builder
                .withType(type)
                .withBranch(ctx.applyFalse((Function<Tag, Tag>) this::wrapResult))
                .build();
    }

}
