package app.collect;

// ModuleWriter is a {@link ModuleVisitor} responsible to create the different module_* attributes of a class.
public final class ModuleWriter extends ModuleVisitor {
    // The constant pool to which this module_* attributes must be added.
    public final ClassFilePool pool;
    // The 'module_name' field of the Module attribute.
    public final int moduleNameIndex;
    // The 'module_flags' field of the Module attribute.
    public final int moduleFlags;
    // The 'module_version' field of the Module attribute.
    public final int moduleVersionIndex;
    // The 'requires' field of the Module attribute.
    public final ByteVector requires;
    // The number of 'requires' entries.
    public int requiresCount;
    // The 'exports' field of the Module attribute.
    public final ByteVector exports;
    // The number of 'exports' entries.
    public int exportsCount;
    // The 'opens' field of the Module attribute.
    public final ByteVector opens;
    // The number of 'opens' entries.
    public int opensCount;
    // The 'uses_count' field of the Module attribute.
    public int usesCount;
    // The 'uses' field of the Module attribute.
    public final ByteVector uses;
    // The 'provides_count' field of the Module attribute.
    public int providesCount;
    // The 'provides' field of the Module attribute.
    public final ByteVector provides;
    // The number of 'packages' entries.
    public int packagesCount;
    // The 'packages' field of the ModulePackages attribute.
    public final ByteVector packages;
    // The 'main_class' field of the ModuleMainClass attribute.
    public int mainClassIndex;

    // Creates a new ModuleWriter.
    public ModuleWriter(ClassFilePool pool, int moduleNameIndex, int moduleFlags, int moduleVersionIndex) {
        this.pool = pool;
        this.moduleNameIndex = moduleNameIndex;
        this.moduleFlags = moduleFlags;
        this.moduleVersionIndex = moduleVersionIndex;
        this.requires = new ByteVector();
        this.exports = new ByteVector();
        this.opens = new ByteVector();
        this.uses = new ByteVector();
        this.provides = new ByteVector();
        this.packages = new ByteVector();
    }

    // Adds a "requires" entry to this module.
    @Override
    public final void addRequire(int access, String module, String version) {
        // Each entry takes 6 bytes: module index, flags, and version index, with 0 when there is
        // no version.
        requires.writeShort(pool.moduleItem(module).index).writeShort(access).writeShort(version == null ? 0 : pool.utf8Index(version));
        ++requiresCount;
    }

    // Adds a "uses" entry to this module.
    @Override
    public final void addUse(String service) {
        uses.writeShort(pool.classItem(service).index);
        usesCount = usesCount + 1;
    }

    // Adds an "exports" entry to this module.
    @Override
    public final void addExport(String packaging, int access, String... version) {
        exports.writeShort(pool.packageItem(packaging).index).writeShort(access);
        // A null target array is written as a count of 0, the same as an empty one.
        if (version == null) {
            exports.writeShort(0);
        } else {
            exports.writeShort(version.length);

            int length = version.length;
            for (int i = 0; i < length; i++) {
                String module = version[i];
                exports.writeShort(pool.moduleItem(module).index);
            }
        }

        ++exportsCount;
    }

    // Adds an "opens" entry to this module.
    @Override
    public final void addOpen(String packaging, int access, String... version) {
        opens.writeShort(pool.packageItem(packaging).index).writeShort(access);
        // As in addExport, null targets are written as a count of 0.
        if (version == null) {
            opens.writeShort(0);
        } else {
            opens.writeShort(version.length);

            int length = version.length;
            for (int i = 0; i < length; i++) {
                String module = version[i];
                opens.writeShort(pool.moduleItem(module).index);
            }
        }

        ++opensCount;
    }

    // Adds a "provides" entry: a service and its implementations.
    @Override
    public final void addProvides(String alg, String... implementation) {
        provides.writeShort(pool.classItem(alg).index);
        // A null implementation array throws NullPointerException here, after the service index
        // has already been written.
        provides.writeShort(implementation.length);
        String[] names = implementation;
        int count = implementation.length;

        for (int i = 0; i < count; ++i) {
            String st = names[i];
            provides.writeShort(pool.classItem(st).index);
        }

        ++providesCount;
    }

    // Adds a package of this module.
    @Override
    public final void addPackage(String usage) {
        packages.writeShort(pool.packageItem(usage).index);
        ++packagesCount;
    }

    // Sets the main class of this module.
    @Override
    public final void setMainClass(String usage) {
        // Index 0 means no main class. A later call overwrites an earlier one.
        mainClassIndex = pool.classItem(usage).index;
    }

    // Ends the visit of this module.
    @Override
    public final void visitEnd() {
    }

    // Returns the size of the Module, ModulePackages and ModuleMainClass attributes.
    public final int getAttributeSize() {
        // The returned index is discarded. The call is made so the attribute name is in the pool
        // while sizes are computed.
        pool.utf8Index("Module");
        // 22 is the 6-byte attribute header (name index and length) plus 16 fixed bytes: name,
        // flags, version and five counts, each 2 bytes.
        int size = 22 + requires.length + exports.length + opens.length + uses.length + provides.length;
        if (packagesCount > 0) {
            pool.utf8Index("ModulePackages");
            // 8 is the 6-byte header plus the 2-byte package count.
            size += 8 + packages.length;
        }
        if (mainClassIndex > 0) {
            pool.utf8Index("ModuleMainClass");
            // 8 is the 6-byte header plus the 2-byte class index.
            size += 8;
        }

        return size;
    }

    // Puts the Module, ModulePackages, and ModuleMainClass attributes in the given ByteVector.
    public final void putAttribute(ByteVector output) {
        // The attribute length excludes the 6-byte header, so only the 16 fixed bytes are added.
        int size = 16 + requires.length + exports.length + opens.length + uses.length + provides.length;
        // Field order follows the class file Module attribute layout, with each count written just
        // before its entries.
        output.writeShort(pool.utf8Index("Module")).writeInt(size).writeShort(moduleNameIndex).writeShort(moduleFlags).writeShort(moduleVersionIndex).writeShort(requiresCount).writeBytes(requires.array, 0, requires.length).writeShort(exportsCount).writeBytes(exports.array, 0, exports.length).writeShort(opensCount).writeBytes(opens.array, 0, opens.length).writeShort(usesCount).writeBytes(uses.array, 0, uses.length).writeShort(providesCount).writeBytes(provides.array, 0, provides.length);
        if (packagesCount > 0) {
            // The length is the 2-byte count plus 2 bytes per package.
            output.writeShort(pool.utf8Index("ModulePackages")).writeInt(2 + packages.length).writeShort(packagesCount).writeBytes(packages.array, 0, packages.length);
        }

        if (mainClassIndex > 0) {
            output.writeShort(pool.utf8Index("ModuleMainClass")).writeInt(2).writeShort(mainClassIndex);
        }
    }

    // Returns the number of attributes written by putAttribute.
    public final int getAttributeCount() {
        // The conditions must match those in getAttributeSize and putAttribute, or the attribute
        // count and the bytes would disagree.
        return 1 + (packagesCount > 0 ? 1 : 0) + (mainClassIndex > 0 ? 1 : 0);
    }
}
