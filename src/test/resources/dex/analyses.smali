.class public LP;
.super Ljava/lang/Object;

.field public a:I
.field public b:I
.field public static s:I

.method public constructor <init>(I)V
    .registers 3
    invoke-direct {p0}, Ljava/lang/Object;-><init>()V
    iput p1, p0, LP;->a:I
    const/4 v0, 5
    iput v0, p0, LP;->b:I
    return-void
.end method

.method public static twice(I)I
    .registers 2
    add-int v0, p0, p0
    return v0
.end method

.method public static caller(I)I
    .registers 2
    invoke-static {p0}, LR;->twice(I)I
    move-result v0
    return v0
.end method

.method public static pick(I)I
    .registers 4
    sget v0, LP;->s:I
    if-eqz p0, :other
    const/4 v1, 1
    goto :join
  :other
    new-instance v2, LQ;
    const/4 v1, 2
  :join
    invoke-static {v1}, LP;->twice(I)I
    move-result v0
    return v1
.end method

.method public static array(I)[I
    .registers 5
    const/4 v0, 2
    new-array v1, v0, [I
    const/4 v2, 0
    const/4 v3, 7
    aput v3, v1, v2
    if-eqz p0, :keep
    invoke-static {v1}, LP;->use([I)V
  :keep
    return-object v1
.end method

.method public static use([I)V
    .registers 1
    return-void
.end method

.method public static sum()I
    .registers 2
    const/4 v0, 3
    add-int/lit8 v1, v0, 4
    return v1
.end method

.method public static guarded(LP;)I
    .registers 2
  :start
    iget v0, p0, LP;->a:I
  :end
    .catch Ljava/lang/NullPointerException; {:start .. :end} :handler
  :join
    invoke-static {v0}, LP;->twice(I)I
    move-result v0
    return v0
  :handler
    const/4 v0, 0
    goto :join
.end method
