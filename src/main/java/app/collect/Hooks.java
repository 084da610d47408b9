/*
 * Collects the declarations visited in a package's metadata into three lists. Each visit method
 * creates a node, appends it through Collect.add and returns the result of that call, so the
 * node's details can be visited next. The constructor creates one extension node for each
 * extension that Extensions.load yields, and get looks one up by type.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The Kotlin metadata of a package (a file facade or a part of a multi-file class) as a model:
 * its functions, properties and type aliases, and the extension nodes, one per loaded extension.
 */
public final class Hooks extends AbstractDeclaration {
    public final List<ElementNode> functions = new ArrayList<>();
    public final List<InnerClassInfo> properties = new ArrayList<>();
    public final List<ExceptionInfo> typeAliases = new ArrayList<>(0);
    /**
     * One node per loaded extension, in load order; get searches this list.
     */
    public final List<PackageKind> extensions = new ArrayList<>(1);

    public Hooks() {
        for (MetadataExtension extension : Extensions.load()) {
            extensions.add(extension.createScope());
        }
    }

    @Override
    public List getAnnotations() {
        return functions;
    }

    @Override
    public ElementVisitor visitAnnotation(int flags, String name) {
        return Collect.add(new ElementNode(flags, name), functions);
    }

    @Override
    public List getInnerClasses() {
        return properties;
    }

    @Override
    public ChainedResolver visitInnerClass(int flags, String name, int getterFlags, int setterFlags) {
        // The getter and setter flags travel with the property node.
        return Collect.add(new InnerClassInfo(flags, name, getterFlags, setterFlags), properties);
    }

    @Override
    public List getExceptions() {
        return typeAliases;
    }

    @Override
    public ElementVisitor visitException(int flags, String name) {
        return Collect.add(new ExceptionInfo(flags, name), typeAliases);
    }

    /** The extension node of the given type, or null. */
    public PackageKind get(Context3 type) {
        return (PackageKind) Finder.find(extensions, type);
    }

    /** Packages have no extension nodes under this name; get gives them. */
    @Override
    public TypeRef findTypeParameter(Context3 type) {
        return null;
    }
}
