/*
 * Declares one Descriptor2 per named field of descriptor.ownerClass in the constructor, then hands
 * them all to a caller's consumer through forEach, the hook this class overrides from
 * ForEachSource. Every reference is fixed once at construction, and later visits only read it.
 * Field types come from the descriptor: 13 fields use stringType, the three SUPPORTED_*_ABIS
 * fields use stringArrayType, and TIME uses longType.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;

/**
 * Field references to the constants of the class `Build`, declared through a
 * {@link Descriptor} and visited with {@link #forEach(Consumer)}.
 */
public final class BuildInfo extends ForEachSource {
    public final Descriptor2 BOOTLOADER;
    
    public final Descriptor2 BRAND;
    
    public final Descriptor2 CPU_ABI;
    
    public final Descriptor2 CPU_ABI2;
    
    public final Descriptor2 DEVICE;
    
    public final Descriptor2 DISPLAY;
    
    public final Descriptor2 FINGERPRINT;
    
    public final Descriptor2 HARDWARE;
    
    public final Descriptor2 MANUFACTURER;
    
    public final Descriptor2 MODEL;
    
    public final Descriptor2 PRODUCT;
    
    public final Descriptor2 SERIAL;
    
    public final Descriptor2 SUPPORTED_32_BIT_ABIS;
    
    public final Descriptor2 SUPPORTED_64_BIT_ABIS;
    
    public final Descriptor2 SUPPORTED_ABIS;
    
    public final Descriptor2 TIME;
    
    public final Descriptor2 TYPE;

    /**
     * Every call reads ownerClass and a type handle from the same descriptor and passes the
     * field's own name as a string literal. The compiler does not check that literal against the
     * Java field name, so the two must be kept in step by hand.
     */
    public BuildInfo(Descriptor descriptor) {
        this.BOOTLOADER = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "BOOTLOADER");
        this.BRAND = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "BRAND");
        this.CPU_ABI = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "CPU_ABI");
        this.CPU_ABI2 = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "CPU_ABI2");
        this.DEVICE = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "DEVICE");
        this.DISPLAY = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "DISPLAY");
        this.FINGERPRINT = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "FINGERPRINT");
        this.HARDWARE = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "HARDWARE");
        this.MANUFACTURER = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "MANUFACTURER");
        this.MODEL = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "MODEL");
        this.PRODUCT = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "PRODUCT");
        this.SERIAL = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "SERIAL");
        // These three are the only array-typed declarations, so they use stringArrayType instead
        // of stringType.
        this.SUPPORTED_32_BIT_ABIS = descriptor.declareField(descriptor.ownerClass, descriptor.stringArrayType, "SUPPORTED_32_BIT_ABIS");
        this.SUPPORTED_64_BIT_ABIS = descriptor.declareField(descriptor.ownerClass, descriptor.stringArrayType, "SUPPORTED_64_BIT_ABIS");
        this.SUPPORTED_ABIS = descriptor.declareField(descriptor.ownerClass, descriptor.stringArrayType, "SUPPORTED_ABIS");
        // TIME is the one field declared with longType, and it comes before TYPE here to match the
        // field order.
        this.TIME = descriptor.declareField(descriptor.ownerClass, descriptor.longType, "TIME");
        this.TYPE = descriptor.declareField(descriptor.ownerClass, descriptor.stringType, "TYPE");
    }
    
    /**
     * Passes each of the 17 field references, in declaration order, to the
     * given consumer.
     * 
     * @param mapper  the consumer of the field references
     */
    @Override
    public final void forEach(Consumer mapper) {
        // The consumer is raw, so each reference arrives as an Object, and a receiver that needs a
        // Descriptor2 must cast it back.
        mapper.accept(BOOTLOADER);
        mapper.accept(BRAND);
        mapper.accept(CPU_ABI);
        mapper.accept(CPU_ABI2);
        mapper.accept(DEVICE);
        mapper.accept(DISPLAY);
        mapper.accept(FINGERPRINT);
        mapper.accept(HARDWARE);
        mapper.accept(MANUFACTURER);
        mapper.accept(MODEL);
        mapper.accept(PRODUCT);
        mapper.accept(SERIAL);
        mapper.accept(SUPPORTED_32_BIT_ABIS);
        mapper.accept(SUPPORTED_64_BIT_ABIS);
        mapper.accept(SUPPORTED_ABIS);
        mapper.accept(TIME);
        // A field added to the class needs both a declareField call in the constructor and an
        // accept call here, or visitors will not see it.
        mapper.accept(TYPE);
    }
}
