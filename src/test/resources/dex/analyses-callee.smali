.class public LR;
.super Ljava/lang/Object;

.method public static twice(I)I
    .registers 2
    add-int v0, p0, p0
    return v0
.end method
