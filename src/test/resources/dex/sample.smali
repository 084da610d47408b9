.class public LS;
.super Ljava/lang/Object;

.method public static a(II)I
    .registers 4
    add-int v0, p0, p1
    mul-int/lit8 v0, v0, 3
    if-lez v0, :neg
    packed-switch v0, :table
    const/4 v1, 0
    return v1
  :one
    const-string v1, "h\u00e9!"
    invoke-static {v1}, LS;->b(Ljava/lang/String;)I
    move-result v1
    return v1
  :neg
    neg-int v0, v0
    goto :one
  :table
    .packed-switch 1
        :one
        :neg
    .end packed-switch
.end method

.method public static b(Ljava/lang/String;)I
    .registers 3
    const/16 v0, 3
    new-array v0, v0, [I
    fill-array-data v0, :data
    sparse-switch p0, :keys
    const-wide/high16 v0, 0x4000000000000000L
    const/4 v0, -1
    return v0
  :hit
    const v0, 0x12345678
    return v0
  :keys
    .sparse-switch
        -5 -> :hit
        100 -> :hit
    .end sparse-switch
  :data
    .array-data 4
        1 2 -3
    .end array-data
.end method
