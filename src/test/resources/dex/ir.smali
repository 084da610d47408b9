.class public LL;
.super Ljava/lang/Object;

.method public static f(II)I
    .registers 5
    const/4 v0, 0
  :loop
    if-ge v0, p1, :done
    packed-switch p0, :table
    add-int/lit8 v0, v0, 1
    goto :loop
  :one
    mul-int/lit8 v0, v0, 2
    goto :loop
  :two
    div-int v0, v0, p1
    goto :loop
  :done
    return v0
  :table
    .packed-switch 1
        :one
        :two
    .end packed-switch
.end method

.method public static t(II)I
    .registers 4
    const/4 v0, 1
  :start
    div-int v0, p0, p1
  :end
    return v0
  :handler
    move-exception v1
    return v0
    .catch Ljava/lang/ArithmeticException; {:start .. :end} :handler
.end method
