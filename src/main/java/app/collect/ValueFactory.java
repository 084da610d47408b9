/*
 * Parses by building a Hint straight from the coded input and extension registry, with 0.
 */
package app.collect;

public final class ValueFactory
    extends AbstractParser
{
    @Override
    public final Object parsePartialFrom(CodedInput codedinput, ExtensionRegistry extensionregistry)
            throws ParseException2
    {
        return new Hint(codedinput, extensionregistry, 0);
    }

}
