/*
 * Value object naming a method by owner, name and descriptor, plus flags and an interface marker;
 * equals and hashCode use all five fields, so instances work as hash keys.
 */
package app.collect;

public final class MethodRef {

    public final int flags;
    public final String owner;
    public final String descriptor;
    public final boolean isInterface;
    public final String name;

    public MethodRef(int flags, String owner, String name, String descriptor, boolean isInterface) {
        this.flags = flags;
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
        this.isInterface = isInterface;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescriptor() {
        return this.descriptor;
    }

    public final boolean isInterface() {
        return this.isInterface;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Multiplies the three string hashes together and adds the flags, plus 64 when isInterface
        // is set.
        return this.descriptor.hashCode() * (this.name.hashCode() * this.owner.hashCode()) + (this.flags + (this.isInterface ? 64 : 0));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MethodRef)) {
            return false;
        }
        MethodRef methodRef = (MethodRef) obj;
        // The int and boolean comparisons come first, so mismatches there return before any string
        // is compared.
        if ((this.flags != methodRef.flags) || this.isInterface != methodRef.isInterface || !this.owner.equals(methodRef.owner)) {
            return false;
        }
        if (this.name.equals(methodRef.name)) {
            return this.descriptor.equals(methodRef.descriptor);
        }
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Example: owner a/B, name m, descriptor ()V, flags 1 and isInterface true give a/B.m()V
        // (1 itf).
        return this.owner + '.' + this.name + this.descriptor + " (" + this.flags + (this.isInterface ? " itf" : "") + ')';
    }
}
