/*
 * Builds MemberFlag objects during class initialization from fields of Members: four from the
 * memberKind field with values 0 to 3, and one from each boolean field. Only the has-getter and
 * has-setter flags are stored, as GETTER_FLAG and SETTER_FLAG; no reference to the other instances
 * is kept. Each source field is null-checked before use.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

public abstract class MemberFlags {
    public static final MemberFlag GETTER_FLAG;
    public static final MemberFlag SETTER_FLAG;

    static {
        // One local serves all four kind flags, so the repeated checks test the same value; if
        // Members.memberKind is null the check throws, and because this is a static initializer
        // the failure surfaces as ExceptionInInitializerError with neither stored flag set.
        FlagField memberKind = Members.memberKind;
        Intrinsics.checkNotNullExpressionValue(memberKind, "MEMBER_KIND");
        new MemberFlag(memberKind, 0);
        Intrinsics.checkNotNullExpressionValue(memberKind, "MEMBER_KIND");
        new MemberFlag(memberKind, 1);
        Intrinsics.checkNotNullExpressionValue(memberKind, "MEMBER_KIND");
        new MemberFlag(memberKind, 2);
        Intrinsics.checkNotNullExpressionValue(memberKind, "MEMBER_KIND");
        new MemberFlag(memberKind, 3);
        BooleanFlagField booleanFlagField = Members.isVar;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField, "IS_VAR");
        new MemberFlag(booleanFlagField);
        BooleanFlagField booleanFlagField2 = Members.hasGetter;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField2, "HAS_GETTER");
        // The boolean-field constructor form is used here; GETTER_FLAG and SETTER_FLAG are
        // assigned only if every earlier check in this block passed.
        GETTER_FLAG = new MemberFlag(booleanFlagField2);
        BooleanFlagField booleanFlagField3 = Members.hasSetter;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField3, "HAS_SETTER");
        SETTER_FLAG = new MemberFlag(booleanFlagField3);
        BooleanFlagField booleanFlagField4 = Members.isConst;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField4, "IS_CONST");
        new MemberFlag(booleanFlagField4);
        BooleanFlagField booleanFlagField5 = Members.isLateinit;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField5, "IS_LATEINIT");
        new MemberFlag(booleanFlagField5);
        BooleanFlagField booleanFlagField6 = Members.hasConstant;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField6, "HAS_CONSTANT");
        new MemberFlag(booleanFlagField6);
        BooleanFlagField booleanFlagField7 = Members.isExternalProperty;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField7, "IS_EXTERNAL_PROPERTY");
        new MemberFlag(booleanFlagField7);
        BooleanFlagField booleanFlagField8 = Members.isDelegated;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField8, "IS_DELEGATED");
        new MemberFlag(booleanFlagField8);
        BooleanFlagField booleanFlagField9 = Members.isExpectProperty;
        Intrinsics.checkNotNullExpressionValue(booleanFlagField9, "IS_EXPECT_PROPERTY");
        new MemberFlag(booleanFlagField9);
    }
}
