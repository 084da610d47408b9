.class public LP;
.super Ljava/lang/Object;

# (p0 + 7) * 7: the constant 7 read twice in one block
.method public static c(I)I
    .registers 3
    const/16 v0, 7
    add-int v1, p0, v0
    mul-int v1, v1, v0
    return v1
.end method

# the p0-th Fibonacci number: a and b swap through the loop's phis, so they need moves
.method public static f(I)I
    .registers 5
    const/4 v0, 0
    const/4 v1, 1
    const/4 v2, 0
  :loop
    if-ge v2, p0, :done
    add-int v3, v0, v1
    move v0, v1
    move v1, v3
    add-int/lit8 v2, v2, 1
    goto :loop
  :done
    return v0
.end method

# p0 == 0 ? 2 : 1: the phi's operands stored just before each goto, the phi loaded first thing
.method public static m(I)I
    .registers 2
    if-eqz p0, :else
    const/4 v0, 1
    goto :join
  :else
    const/4 v0, 2
  :join
    return v0
.end method

# new StringBuilder().append("ab").append(7).toString()
.method public static b()Ljava/lang/String;
    .registers 2
    new-instance v0, Ljava/lang/StringBuilder;
    invoke-direct {v0}, Ljava/lang/StringBuilder;-><init>()V
    const-string v1, "ab"
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(Ljava/lang/String;)Ljava/lang/StringBuilder;
    const/4 v1, 7
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(I)Ljava/lang/StringBuilder;
    invoke-virtual {v0}, Ljava/lang/StringBuilder;->toString()Ljava/lang/String;
    move-result-object v0
    return-object v0
.end method

# switch (p0) { case "a": return 10; case "b": return 20; default: return 0; } as javac compiles it:
# an if-chain on the hash code picks an index, then a switch on the index
.method public static w(Ljava/lang/String;)I
    .registers 4
    const/4 v0, -1
    invoke-virtual {p0}, Ljava/lang/String;->hashCode()I
    move-result v1
    const/16 v2, 97
    if-ne v1, v2, :not_a
    const-string v2, "a"
    invoke-virtual {p0, v2}, Ljava/lang/String;->equals(Ljava/lang/Object;)Z
    move-result v2
    if-eqz v2, :switch
    const/4 v0, 0
    goto :switch
  :not_a
    const/16 v2, 98
    if-ne v1, v2, :switch
    const-string v2, "b"
    invoke-virtual {p0, v2}, Ljava/lang/String;->equals(Ljava/lang/Object;)Z
    move-result v2
    if-eqz v2, :switch
    const/4 v0, 1
  :switch
    packed-switch v0, :table
    const/4 v0, 0
    return v0
  :case_a
    const/16 v0, 10
    return v0
  :case_b
    const/16 v0, 20
    return v0
  :table
    .packed-switch 0
        :case_a
        :case_b
    .end packed-switch
.end method

# new StringBuilder().append("x").append(-42).append("yz").append('Q').toString() as javac compiles it: each
# call on the result of the one before
.method public static x()Ljava/lang/String;
    .registers 2
    new-instance v0, Ljava/lang/StringBuilder;
    invoke-direct {v0}, Ljava/lang/StringBuilder;-><init>()V
    const-string v1, "x"
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(Ljava/lang/String;)Ljava/lang/StringBuilder;
    move-result-object v0
    const/16 v1, -42
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(I)Ljava/lang/StringBuilder;
    move-result-object v0
    const-string v1, "yz"
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(Ljava/lang/String;)Ljava/lang/StringBuilder;
    move-result-object v0
    const/16 v1, 81
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(C)Ljava/lang/StringBuilder;
    move-result-object v0
    invoke-virtual {v0}, Ljava/lang/StringBuilder;->toString()Ljava/lang/String;
    move-result-object v0
    return-object v0
.end method

# new StringBuilder().append("x").append(p0).toString(): p0 is no constant
.method public static y(I)Ljava/lang/String;
    .registers 3
    new-instance v0, Ljava/lang/StringBuilder;
    invoke-direct {v0}, Ljava/lang/StringBuilder;-><init>()V
    const-string v1, "x"
    invoke-virtual {v0, v1}, Ljava/lang/StringBuilder;->append(Ljava/lang/String;)Ljava/lang/StringBuilder;
    move-result-object v0
    invoke-virtual {v0, p0}, Ljava/lang/StringBuilder;->append(I)Ljava/lang/StringBuilder;
    move-result-object v0
    invoke-virtual {v0}, Ljava/lang/StringBuilder;->toString()Ljava/lang/String;
    move-result-object v0
    return-object v0
.end method
