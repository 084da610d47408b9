/*
 * Collects a class's metadata as visitor callbacks arrive. Interface names, annotations and type
 * annotations (split by visibility), attributes, permitted subtypes and record components are
 * assigned into lists through ListUtils. Field, method and inner-class callbacks add objects to
 * ArrayLists made in the constructor. The annotation, field, method and record-component callbacks
 * return the object they just stored, so whatever the caller visits into it afterwards is already
 * held here. The source, outer-class, nest-host and end callbacks keep nothing.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

public final class ClassMetadataCollector extends ClassVisitorBase {
    /**
     * The constructor does not set these List fields, so each stays null until its first matching
     * callback assigns it.
     */
    public List attributes;
    public List innerClasses;
    public List visibleAnnotations;
    public List invisibleAnnotations;
    public List visibleTypeAnnotations;
    public List invisibleTypeAnnotations;
    public List permittedSubtypes;
    public List interfaces;
    /**
     * These three lists are created in the constructor, so the callbacks call add on them
     * directly.
     */
    public ArrayList data;
    public ArrayList fields;
    public ArrayList methods;

    public ClassMetadataCollector() {
        new ArrayList();
        this.fields = new ArrayList();
        this.data = new ArrayList();
        this.methods = new ArrayList();
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        // The array from visit replaces the list outright, and later visitInterface calls append
        // to that list.
        this.interfaces = ListUtils.arrayToList(interfaces);
    }

    @Override
    public void visitSource(String source, String debug) {
    }

    @Override
    public void visitOuterClass(String owner, String name, String descriptor) {
    }

    @Override
    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        // The collector is stored before it is returned, so values the caller visits into it later
        // appear in the stored list.
        AnnotationCollector av = new AnnotationCollector(descriptor);
        if (visible) {
            this.visibleAnnotations = ListUtils.appendItem(this.visibleAnnotations, av);
        } else {
            this.invisibleAnnotations = ListUtils.appendItem(this.invisibleAnnotations, av);
        }
        return av;
    }

    @Override
    public AnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
        // The type reference and path are kept together with the descriptor, and the result is
        // filed by visibility just as plain annotations are.
        TypeAnnotationCollector av = new TypeAnnotationCollector(typeRef, typePath, descriptor);
        if (visible) {
            this.visibleTypeAnnotations = ListUtils.appendItem(this.visibleTypeAnnotations, av);
        } else {
            this.invisibleTypeAnnotations = ListUtils.appendItem(this.invisibleTypeAnnotations, av);
        }
        return av;
    }

    @Override
    public void visitAttribute(ModuleAttr attribute) {
        this.attributes = ListUtils.appendItem(this.attributes, attribute);
    }

    @Override
    public void visitNestHost(String nestHost) {
    }

    @Override
    public ModuleVisitor visitNestMember(int access, String name, String descriptor) {
        // Nest members are not recorded here; each call returns a new RecordingVisitor that this
        // class does not keep.
        return new RecordingVisitor();
    }

    @Override
    public void visitPermittedSubtype(String permittedSubtype) {
        this.permittedSubtypes = ListUtils.appendItem(this.permittedSubtypes, permittedSubtype);
    }

    @Override
    public void visitInnerClass(int access, String name, String outerName, String innerName) {
        // The entry is built with no arguments, so the access and names passed to this callback
        // are not kept.
        InnerClassEntry key = new InnerClassEntry ( );
        this.fields.add ( key );
    }

    @Override
    public void visitInterface(String type) {
        this.interfaces = ListUtils.appendItem(this.interfaces, type);
    }

    @Override
    public FieldVisitorBase visitField(int access, String name, String descriptor, String signature, Object value) {
        // Only the constant value reaches CollectedField. The access, name, descriptor and
        // signature are not passed.
        CollectedField value2 = new CollectedField(value);
        this.data.add(value2);
        return value2;
    }

    @Override
    public DelegatingVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        // The method's access, name, descriptor and exceptions are passed to the collector, but
        // its signature is not.
        MethodCollector value = new MethodCollector(589824, access, name, descriptor, exceptions);
        this.methods.add(value);
        return value;
    }

    @Override
    public RecordComponentVisitor visitRecordComponent(String name, String descriptor, String signature) {
        // Each record component gets its own BaseRegistry, appended to innerClasses, and none of
        // the arguments are passed to it.
        BaseRegistry value = new BaseRegistry();
        this.innerClasses = ListUtils.appendItem(this.innerClasses, value);
        return value;
    }

    @Override
    public void visitEnd() {
    }
}
