/*
 * Holds the functions, properties and type aliases of a Kotlin metadata container. create attaches
 * each function or property to the method or field that its JVM signature names, and it keeps only
 * those that no member takes. emit later writes the attached ones from their members and then the
 * leftover ones, and both steps add the members they touch to the tracker. accept passes a
 * resolver to the leftover entries only.
 */
package app.collect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/**
 * The functions, properties and type aliases of a class or package in Kotlin metadata, ready to
 * be written under the program's new names. A function or property is attached to the methods
 * and fields that its JVM signatures name, and is written from them, as they stand then; one that
 * no member holds is kept here.
 */
public final class ClassHeader implements Callback {
    public final List<FunctionInfo> functions;
    public final List<PropertyDecl> properties;
    public final List<TypeAliasInfo> typeAliases;

    public ClassHeader(List<FunctionInfo> functions, List<PropertyDecl> properties, List<TypeAliasInfo> typeAliases) {
        this.functions = functions;
        this.properties = properties;
        this.typeAliases = typeAliases;
    }

    /**
     * Reads the container. methods and fields map a member's signature (MemberRef.getFullName) to
     * it; the methods of inline functions go to keepByteCode; each member that gets metadata is
     * added to the tracker.
     */
    public static ClassHeader create(AbstractDeclaration container, Map methods, Map fields, Descriptor descriptor, Reporter reporter,
            Consumer keepByteCode, NameMapper naming, RewriteContext tracker) {
        List<FunctionInfo> functions = new ArrayList<>();
        // The function nodes come from the container's annotation list. Their index i is also the
        // index given to naming.hasFunctionSignature.
        List<?> functionNodes = container.getAnnotations();
        for (int i = 0; i < functionNodes.size(); i++) {
            FunctionInfo function = FunctionInfo.create((ElementNode) functionNodes.get(i), descriptor, reporter, naming.hasFunctionSignature(i));
            // A function keeps its own entry when it has no signature or when its signature names
            // no method in the map. Otherwise the method takes it over.
            Element method = function.signature == null ? null : (Element) methods.get(function.signature.getFullName());
            if (method == null) {
                functions.add(function);
                continue;
            }
            // From here on the method holds the function, and emit writes the function again from
            // that method.
            method.attach(function);
            tracker.add(method.value());
            if (function.isInline()) {
                keepByteCode.accept(method);
            }
        }
        List<PropertyDecl> properties = new ArrayList<>();
        for (PropertyDecl property : PropertyDecl.create(container.getInnerClasses(), descriptor, reporter)) {
            boolean held = false;
            // Every role from FIELD to SYNTHETIC is tried. The FIELD role is looked up in fields
            // and every other role in methods, so a single property can be held by several
            // members, one per role.
            for (int role = PropertyDecl.FIELD; role <= PropertyDecl.SYNTHETIC; role++) {
                MemberRef signature = property.signature(role);
                Object member = signature == null ? null : (role == PropertyDecl.FIELD ? fields : methods).get(signature.getFullName());
                // Fields are Links and methods are Elements. Each one gets an Accessor that
                // records the property and the role in which it holds it.
                if (member instanceof Link field) {
                    field.attach(new PropertyDecl.Accessor(property, role));
                    tracker.add(field.getValue());
                } else if (member instanceof Element method) {
                    method.attach(new PropertyDecl.Accessor(property, role));
                    tracker.add(method.value());
                }
                // held becomes true as soon as any role's lookup returns a member, so the property
                // leaves this header's own list.
                held |= member != null;
            }
            // Only a property that none of its roles could find stays here, and it is written
            // without members.
            if (!held) {
                properties.add(property);
            }
        }
        List<TypeAliasInfo> typeAliases = new ArrayList<>();
        for (Object alias : container.getExceptions()) {
            typeAliases.add(TypeAliasInfo.create((ExceptionInfo) alias, descriptor, reporter));
        }
        return new ClassHeader(functions, properties, typeAliases);
    }

    /**
     * Writes the container: the functions and properties that the class's members hold, then
     * those no member holds, then the type aliases. Each member written from is added to the
     * tracker. Returns whether anything changed.
     */
    public boolean emit(MemberFactory<ElementVisitor> functionFactory, PropertyFactory propertyFactory, MemberFactory<ElementVisitor> typeAliasFactory,
            Frame clazz, ClassContext context, Config config, RewriteContext tracker) {
        boolean changed = false;
        // LinkedHashMap keeps properties in the order first met, fields before methods. Each value
        // has four slots indexed by accessor.role and holds the member that fills that role.
        Map<PropertyDecl, Object[]> held = new LinkedHashMap<>();
        for (Link field : clazz.links()) {
            if (field.getKotlinInfo() instanceof PropertyDecl.Accessor accessor) {
                held.computeIfAbsent(accessor.property, property -> new Object[4])[accessor.role] = field;
                tracker.add(field.getValue());
            }
        }
        for (Element method : clazz.elements()) {
            if (method.getKotlinInfo() instanceof FunctionInfo function) {
                // The non-short-circuit |= always runs rewrite, so every function is written even
                // after an earlier one has reported a change.
                changed |= function.rewrite(functionFactory, method, context, config);
                tracker.add(method.value());
            } else if (method.getKotlinInfo() instanceof PropertyDecl.Accessor accessor) {
                held.computeIfAbsent(accessor.property, property -> new Object[4])[accessor.role] = method;
                tracker.add(method.value());
            }
        }
        for (Map.Entry<PropertyDecl, Object[]> property : held.entrySet()) {
            // Each property is written once, with every member that holds one of its roles, after
            // all fields and methods have been scanned.
            changed |= property.getKey().rewrite(propertyFactory, property.getValue(), context, config);
        }
        for (FunctionInfo function : functions) {
            // A null member marks a function that no method holds.
            changed |= function.rewrite(functionFactory, null, context, config);
        }
        for (PropertyDecl property : properties) {
            // A fresh four-slot array with no members is used for properties that nothing holds.
            changed |= property.rewrite(propertyFactory, new Object[4], context, config);
        }
        for (TypeAliasInfo alias : typeAliases) {
            changed |= alias.rewrite(typeAliasFactory, context, config);
        }
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        // Only the entries kept in this header are reached. Functions and properties attached to
        // members are not visited here.
        functions.forEach(function -> function.accept(resolver));
        properties.forEach(property -> property.accept(resolver));
        typeAliases.forEach(alias -> alias.accept(resolver));
    }
}
