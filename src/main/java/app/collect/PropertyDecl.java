/*
 * Holds a property's decoded metadata and writes it back through a resolver made by a
 * PropertyFactory. create converts the raw InnerClassInfo's parts with the Descriptor and Reporter
 * and picks out the JVM extension. rewrite replays the parts in a fixed order (type parameters,
 * receiver, setter parameter, return type, version requirements, then the JVM signatures) and ends
 * by flushing the resolver. accept walks the same typed parts with a Resolver but leaves out the
 * JVM signatures.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Link;
import analysis.resolve.Resolver;
import app.diag.Reporter;
import app.parser.Config;

/**
 * A property, ready to be written under the program's new names: its types, type parameters,
 * setter parameter and version requirements, and from the JVM extension the signatures of its
 * field and accessors, which the members that hold them give after renaming.
 */
public final class PropertyDecl implements Callback {
    /**
     * Role indices, used both by signature(role) and as positions in the members array that
     * rewrite receives; the FIELD entry is cast to Link there and the other roles to Element.
     */
    public static final int FIELD = 0, GETTER = 1, SETTER = 2, SYNTHETIC = 3;

    public final int flags;
    public final String name;
    public final int getterFlags;
    public final int setterFlags;
    public final List<RuleEntry> typeParameters;
    public final ModuleNode receiverType;
    public final ParameterInfo setterParameter;
    public final ModuleNode returnType;
    public final Requirements versionRequirements;
    /**
     * The JVM extension of the property, or null when it has none; with null, signature always
     * returns null and rewrite writes no JVM data.
     */
    public final StackMapFrame jvm;

    public PropertyDecl(InnerClassInfo property, List<RuleEntry> typeParameters, ModuleNode receiverType, ParameterInfo setterParameter,
            ModuleNode returnType, StackMapFrame jvm) {
        this.flags = property.getAccess();
        this.name = property.getName();
        this.getterFlags = property.getGetterFlags();
        this.setterFlags = property.getSetterFlags();
        this.typeParameters = typeParameters;
        this.receiverType = receiverType;
        this.setterParameter = setterParameter;
        this.returnType = returnType;
        this.versionRequirements = Requirements.create(property.versionRequirements);
        this.jvm = jvm;
    }

    /**
     * Scans every extension and keeps the last StackMapFrame found, so a property with several
     * keeps the final one and a property with none gets a null jvm.
     */
    public static PropertyDecl create(InnerClassInfo property, Descriptor descriptor, Reporter reporter) {
        StackMapFrame jvm = null;
        for (Object extension : property.extensions) {
            if (extension instanceof StackMapFrame) {
                jvm = (StackMapFrame) extension;
            }
        }
        return new PropertyDecl(property, RuleEntry.fromList(property.typeParameters, descriptor, reporter),
                ModuleNode.build(property.receiverType, descriptor, reporter), ParameterInfo.create(property.setterParameter, descriptor, reporter),
                ModuleNode.build(property.getReturnType(), descriptor, reporter), jvm);
    }

    /**
     * Keeps the input order and size; each element must be an InnerClassInfo or the cast throws.
     */
    public static List<PropertyDecl> create(List<?> properties, Descriptor descriptor, Reporter reporter) {
        List<PropertyDecl> infos = new ArrayList<>(properties.size());
        for (Object property : properties) {
            infos.add(create((InnerClassInfo) property, descriptor, reporter));
        }
        return infos;
    }

    /** The signature of the member in the given role (FIELD is a Spec), or null. */
    public MemberRef signature(int role) {
        if (jvm == null) {
            return null;
        }
        // GETTER maps to the frame's stack-before value, SETTER to stack-after, and any other
        // role, SYNTHETIC included, to the stack top; for example signature(SETTER) returns
        // jvm.getStackAfter().
        return role == FIELD ? jvm.getLocals() : role == GETTER ? jvm.getStackBefore() : role == SETTER ? jvm.getStackAfter() : jvm.getStackTop();
    }

    /**
     * Writes the property; its members, by role, are the field and the methods that hold it now
     * (each may be missing). Returns whether it changed.
     */
    public boolean rewrite(PropertyFactory factory, Object[] members, ClassContext context, Config config) {
        ChainedResolver visitor = factory.make(flags, name, getterFlags, setterFlags);
        // changed ORs together every part's report, so a single changed part is enough to make
        // rewrite return true.
        boolean changed = false;
        for (RuleEntry typeParameter : typeParameters) {
            changed |= typeParameter.matches(visitor::declareTypeParameter, context, config);
        }
        if (receiverType != null) {
            changed |= receiverType.apply(visitor::findSlot, context, config);
        }
        if (setterParameter != null) {
            changed |= setterParameter.rewrite(visitor::findNamedSlot, context, config);
        }
        // The return type is visited unconditionally, unlike the receiver and setter parameter,
        // which are skipped when absent.
        changed |= returnType.apply(visitor::lookupSlot, context, config);
        changed |= versionRequirements.emit(visitor::getScope);
        // JVM data is written only when the property has the extension and the resolver offers a
        // ChainedListener under the LOGGER kind.
        if (jvm != null && visitor.findByKind(ChainedListener.LOGGER) instanceof ChainedListener listener) {
            Descriptor factoryOfTypes = context.getDescriptor();
            // The member at FIELD is read only when a field signature exists; with a null
            // signature a null member is passed instead.
            Spec field = Builders.rewrite(jvm.getLocals(), jvm.getLocals() == null ? null : (Link) members[FIELD], factoryOfTypes, config);
            MethodKey[] methods = new MethodKey[4];
            // Roles 1 to 3 fill methods at the same index, leaving methods[0] null; a role counts
            // as changed when its rewritten signature is non-null and differs from the stored one.
            for (int role = GETTER; role <= SYNTHETIC; role++) {
                MethodKey signature = (MethodKey) signature(role);
                methods[role] = Builders.rewrite(signature, signature == null ? null : (Element) members[role], factoryOfTypes, config);
                changed |= methods[role] != null && !methods[role].equals(signature);
            }
            changed |= field != null && !field.equals(jvm.getLocals());
            // The listener is called in this order: field and accessors with the max-locals value,
            // then the stack-push signature rewritten without a member, then the synthetic method,
            // then onStart.
            listener.notifyEvent(jvm.getMaxLocals(), field, methods[GETTER], methods[SETTER]);
            listener.onBreak(Builders.rewrite(jvm.getStackPush(), null, factoryOfTypes, config));
            listener.onCreate(methods[SYNTHETIC]);
            listener.onStart();
        }
        // flush runs on both paths, after every part has been given to the resolver.
        visitor.flush();
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        // Only the type-level parts are resolved here; the JVM signatures are handled only by
        // rewrite.
        typeParameters.forEach(typeParameter -> typeParameter.accept(resolver));
        if (receiverType != null) {
            receiverType.accept(resolver);
        }
        if (setterParameter != null) {
            setterParameter.accept(resolver);
        }
        returnType.accept(resolver);
    }

    /** What a member of the class holds of a property: the property and the member's role in it. */
    public static final class Accessor {
        public final PropertyDecl property;
        /**
         * Uses the same numbering as FIELD to SYNTHETIC, so it indexes the members array that
         * rewrite receives.
         */
        public final int role;

        public Accessor(PropertyDecl property, int role) {
            this.property = property;
            this.role = role;
        }
    }
}
