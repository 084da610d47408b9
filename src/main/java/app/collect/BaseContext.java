/*
 * Base container that holds one wire factory and one ExtensionSet, and hands the extension set to
 * each local, property and range object it creates. Subclasses supply the rest. flush pushes the
 * holder's configuration into the factory, and resolveExtension asks each loaded serializer
 * extension for a type extension.
 */
package app.collect;

import java.util.List;

public abstract class BaseContext extends AbstractContainer {
    public final WireFactory listener;
    public final ExtensionSet environment;

    public BaseContext(ParentContext parent) {
        this(parent, EmptyLists.EMPTY);
    }

    public BaseContext(ParentContext parent, List contextExtensions) {
        ParameterChecks.checkParameter(contextExtensions, "contextExtensions");
        listener = WireMessage2.getFactory();
        this.environment = new ExtensionSet(parent, contextExtensions);
    }

    @Override
    public final ChainedResolver createRange(int env, String name, int i, int j) {
        ParameterChecks.checkParameter(name, "name");

        var extensions = environment;

        // The range gets a visitor wrapping this context plus the shared extension set, and name
        // goes last in the factory call.
        return RangeFactory.create(env, i, j, new NamedFieldVisitor(this), extensions, name);
    }

    @Override
    public final void flush() {
        var config = environment.getHolder().get();

        // An empty holder leaves the factory's current header untouched.
        if (config != null) {
            listener.setHeader(config);
        }
    }

    @Override
    public final LocalDescriptor createLocal(int env, String name) {
        ParameterChecks.checkParameter(name, "name");
        return new Context4(env, new LocalSource(this), environment, name);
    }

    @Override
    public final ElementVisitor createProperty(int access, String name) {
        ParameterChecks.checkParameter(name, "name");
        return new PropertyNode(access, new ImportVisitor(this), environment, name);
    }

    @Override
    public final Extension resolveExtension(Context3 type) {
        ParameterChecks.checkParameter(type, "type");

        Extension extension = null;
        var sources = Extensions.load();

        for (var source : sources) {
            Extension resolved;

            // Every loaded source is cast here, so the loader must yield only
            // MetadataSerializerExtension instances, or a ClassCastException escapes.
            var factory = (MetadataSerializerExtension)source;

            resolved = factory.createTypeExtension(type, getListener(), getEnvironment());

            // At most one source may answer for a type. A second non-null answer throws, and when
            // no source answers the result is null.
            if (resolved != null) {
                if (extension != null) {
                    throw new IllegalStateException("Multiple extensions handle the same extension type: " + type);
                }

                extension = resolved;
            }
        }

        return extension;
    }

    public final ExtensionSet getEnvironment() {
        return this.environment;
    }

    public final WireFactory getListener() {
        return this.listener;
    }
}
