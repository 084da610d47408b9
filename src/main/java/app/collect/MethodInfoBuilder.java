package app.collect;

/** The builder that MethodInfo.newBuilder starts; nothing sets a part through it yet. */
public final class MethodInfoBuilder {
}
