/*
 * Checks ModuleWriter by wrapping its attributes and constant pool in a minimal module-info class
 * file and parsing it with ASM's ClassReader, whose module visitor records each decoded entry as
 * text. One test fills every kind of entry; the other gives none and checks the sizes and the
 * attributes left out.
 */
package app.collect;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/** The Module, ModulePackages and ModuleMainClass attributes that ModuleWriter writes, read back by ASM. */
public class ModuleWriterTest {
    /** A module-info class file around the writer's attributes and its pool. */
    static byte[] moduleInfo(ClassFilePool pool, ModuleWriter module) {
        // The size is discarded, but this call, like everything else that may add pool entries,
        // runs before the pool's count and bytes are copied into the file.
        module.getAttributeSize();
        int thisClass = pool.classItem("module-info").index;
        ByteVector body = new ByteVector();
        // After the pool a class file holds access flags and this_class, then a zero super class
        // and zero interface, field and method counts, then the attribute count.
        body.writeShort(Opcodes.ACC_MODULE).writeShort(thisClass).writeShort(0).writeShort(0).writeShort(0).writeShort(0)
                .writeShort(module.getAttributeCount());
        module.putAttribute(body);
        // Magic, minor version 0, major version 53, the first that admits module attributes, then
        // the pool count.
        ByteVector file = new ByteVector().writeInt(0xCAFEBABE).writeShort(0).writeShort(53).writeShort(pool.count);
        file.writeBytes(pool.entries.array, 0, pool.entries.length).writeBytes(body.array, 0, body.length);
        // The ByteVector's array can be longer than its content, so only the first length bytes
        // are kept.
        return java.util.Arrays.copyOf(file.array, file.length);
    }

    @Test
    public void attributesReadBackByClassReader() {
        ClassFilePool pool = new ClassFilePool();
        ModuleWriter module = new ModuleWriter(pool, pool.moduleItem("demo.app").index, Opcodes.ACC_OPEN, pool.utf8Index("1.0"));
        module.addRequire(Opcodes.ACC_MANDATED, "java.base", null);
        module.addExport("demo/app/api", 0, "demo.client");
        module.addUse("demo/app/Plugin");
        module.addProvides("demo/app/Plugin", "demo/app/impl/Basic");
        module.addPackage("demo/app/api");
        module.addPackage("demo/app/impl");
        module.setMainClass("demo/app/Main");
        module.visitEnd();

        List<String> seen = new ArrayList<>();
        // ClassReader reports the main class and packages before requires, exports, uses and
        // provides, whatever order the add calls came in, which sets the expected list's order.
        new ClassReader(moduleInfo(pool, module)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public org.objectweb.asm.ModuleVisitor visitModule(String name, int access, String version) {
                seen.add("module " + name + " " + access + " " + version);
                return new org.objectweb.asm.ModuleVisitor(Opcodes.ASM9) {
                    @Override public void visitMainClass(String mainClass) { seen.add("main " + mainClass); }
                    @Override public void visitPackage(String packaging) { seen.add("package " + packaging); }
                    // Only names, versions and targets are recorded, so the flags given to
                    // addRequire and addExport go unchecked.
                    @Override public void visitRequire(String module, int access, String version) { seen.add("requires " + module + " " + version); }
                    @Override public void visitExport(String packaging, int access, String... modules) { seen.add("exports " + packaging + " " + String.join(",", modules)); }
                    @Override public void visitUse(String service) { seen.add("uses " + service); }
                    @Override public void visitProvide(String service, String... providers) { seen.add("provides " + service + " " + String.join(",", providers)); }
                };
            }
        }, 0);
        assertEquals(List.of("module demo.app " + Opcodes.ACC_OPEN + " 1.0", "main demo/app/Main", "package demo/app/api", "package demo/app/impl",
                "requires java.base null", "exports demo/app/api demo.client", "uses demo/app/Plugin", "provides demo/app/Plugin demo/app/impl/Basic"), seen);
    }

    @Test
    public void packagesAndMainClassAreLeftOutWhenNoneAreGiven() {
        ClassFilePool pool = new ClassFilePool();
        // A version index of 0 means no version, which ClassReader reports as null.
        ModuleWriter module = new ModuleWriter(pool, pool.moduleItem("demo.bare").index, 0, 0);
        // A 6-byte attribute header, then name, flags and version indexes and five zero entry
        // counts, two bytes each: 6 + 6 + 10 = 22.
        assertEquals(22, module.getAttributeSize());
        // With no packages and no main class, only the Module attribute is written.
        assertEquals(1, module.getAttributeCount());
        List<String> seen = new ArrayList<>();
        new ClassReader(moduleInfo(pool, module)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public org.objectweb.asm.ModuleVisitor visitModule(String name, int access, String version) {
                seen.add(name + " " + version);
                return new org.objectweb.asm.ModuleVisitor(Opcodes.ASM9) {
                    @Override public void visitMainClass(String mainClass) { seen.add("main"); }
                    @Override public void visitPackage(String packaging) { seen.add("package"); }
                };
            }
        }, 0);
        assertEquals(List.of("demo.bare null"), seen);
    }
}
