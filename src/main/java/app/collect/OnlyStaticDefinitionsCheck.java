package app.collect;

/**
 * Represents a {@link MethodFilter filter} that does not accept the exported type
 * in case any of its members is not static.
 */
public final class OnlyStaticDefinitionsCheck extends MethodFilter
{
    @Override
    public final boolean accepts(analysis.resolve.ElementInfo type)
    {
        // Accepts the type only when no member reports itself non-static.
        return !Iterators.any(type.members().iterator(), OnlyStaticDefinitionsCheck::isNonStatic);
    }

    public static boolean isNonStatic(Member m)
    {
        return !m.isStatic();
    }

    @Override
    public final String getName()
    {
        return "OnlyStaticDefinitions";
    }
}
