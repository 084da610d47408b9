/*
 * Represents a register together with a type value and optional local-variable info, and keeps one
 * shared instance per distinct triple. The static intern method probes the shared map with a
 * reused per-thread Key, and builds and inserts a new item only on a miss. The factory methods and
 * every with-style method go through intern, so equal items are normally the same object. Key and
 * LocalItem hash with the same hashOf and each accepts the other in equals, which lets a Key find
 * a stored item.
 */
package app.code;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.defaults.ConstValue;
import app.constant.TypedConst;

import app.types.Type;
import app.types.Value;

import app.labels.Labeled;

public final class LocalItem implements Value, Labeled, Comparable<LocalItem> {
    /**
     * Shared across threads; each item is stored as both key and value, so a lookup by an equal
     * Key returns the canonical item.
     */
    public static final ConcurrentHashMap<Object, LocalItem> interned =
            new ConcurrentHashMap<>(10000, 0.75f);

    /**
     * Each thread gets its own mutable Key, so concurrent intern calls never overwrite one
     * another's lookup fields.
     */
    public static final ThreadLocal<Key> localBuilder =
            new ThreadLocal<Key>() {
                @Override
                public Key initialValue() {
                    return new Key();
                }
            };

    /**
     * The register number.
     */
    public final int reg;

    /**
     * The type.
     */
    public final Value type;

    public final LocalInfo localInfo;

    public static class Key {
        public LocalInfo info;
        public int reg;
        public Value type;

        public void set(int reg, Value type, LocalInfo info) {
            this.reg = reg;
            this.type = type;
            this.info = info;
        }

        @Override
        public int hashCode() {
            return hashOf(reg, type, info);
        }

        /**
         * Only a LocalItem can equal a Key, which is what the map needs when it compares the probe
         * Key against stored items; localInfo is equal when both are null or equals holds.
         */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LocalItem)) return false;

            LocalItem that = (LocalItem) other;
            return (that.reg == reg) && that.type.equals(type)
                    && ((that.localInfo == info)
                    || ((that.localInfo != null)
                    && (that.localInfo.equals(info))));
        }

        public LocalItem build() {
            return new LocalItem(reg, type, info);
        }
    }

    /**
     * Starts from the info hash (0 for null), then folds in type and reg with the multiplier 31,
     * so a Key and an item with the same fields always hash alike.
     */
    public static int hashOf(int reg, Value type, LocalInfo info) {
        final int PRIME = 31;
        int hash = ((info != null) ? info.hashCode() : 0);
        hash = hash * PRIME + type.hashCode();
        hash = hash * PRIME + reg;
        return hash;
    }

    public static LocalItem intern(int reg, Value type, LocalInfo info) {
        // Look up through a reusable per-thread key so no item is built on a hit.
        Key key = localBuilder.get();
        key.set(reg, type, info);
        LocalItem result = interned.get(key);
        // On a miss the Key is copied into a new item, because the Key itself is reused by this
        // thread's next call.
        if (result != null) return result; 
        result = key.build();
        // If another thread inserted an equal item first, putIfAbsent returns that one, so every
        // caller ends up with the same instance.
        LocalItem interned2 = interned.putIfAbsent(result, result);
        return (interned2 != null) ? interned2 : result;
    }

    /**
     * Rejects negative registers and a null type; info may be null.
     */
    public LocalItem(int reg, Value type, LocalInfo info) {
        if (reg < 0) {
            throw new IllegalArgumentException("reg < 0");
        }

        Objects.requireNonNull(type, "type == null");

        this.reg = reg;
        this.type = type;
        this.localInfo = info;
    }

    public static LocalItem create(int reg, Value type, LocalInfo info) {
        return intern(reg, type, info);
    }

    public static LocalItem createNoInfo(int reg, Value type) {
        return intern(reg, type, null);
    }

    /**
     * Unlike create, this requires non-null info.
     */
    public static LocalItem withLocalInfo(int reg, Value type, LocalInfo info) {
        Objects.requireNonNull(info, "local  == null");
        return intern(reg, type, info);
    }

    /**
     * Always reports false, even when the stored type value is itself a constant.
     */
    @Override
    public final boolean isConstant() {
        return false;
    }

    public int getReg() {
        return reg;
    }

    @Override
    public final int getRegNumber() {
        return type.getRegNumber();
    }

    /**
     * Gets the width of this item's type.
     */
    public int typeWidth() {
        return type.getType().getWidth();
    }

    @Override
    public final int getCategory() {
        return type.getCategory();
    }

    public boolean isWide() {
        return type.getType().isWide();
    }

    public Value getRawType() {
        return type;
    }

    @Override
    public Value getBaseSpec() {
        return type.getBaseSpec();
    }

    public LocalInfo getLocalInfo() {
        return localInfo;
    }

    public LocalItem withType(Value otype) {
        return create(reg, otype, localInfo);
    }

    @Override
    public String getLabel() {
        return toStringDetail(true);
    }

    @Override
    public Type getType() {
        return type.getType();
    }

    /**
     * Orders by register, then by Type, then by info with null first, so two items that differ
     * only in raw type value but share a Type compare as 0.
     */
    @Override
    public int compareTo(LocalItem other) {
        if (reg < other.reg) {
            return -1;
        } else if (reg > other.reg) {
            return 1;
        }

        if (this == other) {
            return 0;
        }

        int result = type.getType().compareTo(other.type.getType());
        if (result != 0) {
            return result;
        }

        if (localInfo == null) {
            return (other.localInfo == null) ? 0 : -1;
        }

        if (other.localInfo == null) {
            return 1;
        }

        return localInfo.compareTo(other.localInfo);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof LocalItem)) {
            // Accepting a Key here keeps equality symmetric with Key.equals for map lookups.
            if (other instanceof Key) {
                Key that = (Key) other;
                return this.matches(that.reg, that.type, that.info);
            }
            return false;
        }

        LocalItem that = (LocalItem) other;

        return this.matches(that.reg, that.type, that.localInfo);
    }

    @Override
    public int hashCode() {
        return hashOf(reg, type, localInfo);
    }

    @Override
    public String toString() {
        return toStringDetail(false);
    }

    public final boolean matches(int reg, Value type, LocalInfo info) {
        return (this.reg == reg) && this.type.equals(type)
                && ((this.localInfo == info)
                || ((this.localInfo != null)
                && (this.localInfo.equals(info))));
    }

    /**
     * Tests the low bit; for example, register 5 gives 5 & 1 = 1, so false.
     */
    public boolean isEvenReg() {
        return (getReg() & 1) == 0;
    }

    /**
     * A zero offset returns this instance without touching the intern map.
     */
    public LocalItem offsetBy(int offset) {
        if (offset == 0) return this;
        return withReg(reg + offset);
    }

    public LocalItem withReg(int reg) {
        if (this.reg == reg) return this;
        return create(reg, type, localInfo);
    }

    public static String regName(int reg) {
        return "v" + reg;
    }

    public String getRegName() {
        return regName(reg);
    }

    public boolean sameRegAs(LocalItem other) {
        return sameLocalAs(other) && (reg == other.reg);
    }

    /**
     * Compares Types rather than raw type values, together with info, and ignores the register.
     */
    public boolean sameLocalAs(LocalItem other) {
        if (other == null) {
            return false;
        }

        return (type.getType().equals(other.type.getType()))
                && ((localInfo == other.localInfo)
                || ((localInfo != null)
                && (localInfo.equals(other.localInfo))));
    }

    /**
     * First register past this item; for example, register 4 with width 2 gives 6.
     */
    public int endReg() {
        return reg + typeWidth();
    }

    /**
     * Uses the raw value directly when it is already a Type and unwraps wrapper types; when the
     * result is the very same object, no new item is interned.
     */
    public LocalItem unwrapped() {
        Value rawType = this.type;
        Type type = (rawType instanceof Type) ? (Type) rawType : rawType.getType();
        if (type.isWrapper()) type = type.unwrap();
        if (type == rawType) return this;
        return LocalItem.create(reg, type, localInfo);
    }

    /**
     * Returns null when the other item is null, when the registers differ, or when the Types are
     * not the same object. Info survives only when both sides have equal info. If customCheck is
     * set, losing info also yields null. The raw type value is kept only when both are equal and
     * otherwise falls back to the shared Type. For example, two different constants of one Type
     * merge to that Type.
     */
    public LocalItem mergeWith(LocalItem other2, boolean customCheck) {
        if (this==other2) return this;
        if ((other2 == null)
                || (reg != other2.getReg())) {
            return null;
        }
        LocalInfo updatedTypeInfo = (localInfo != null && localInfo.equals(other2.getLocalInfo()))?
                localInfo:null;
        // True also when this item had no info, since updatedTypeInfo is then null too.
        boolean typeInfoSame = updatedTypeInfo == localInfo;
        if (customCheck && !typeInfoSame) return null;


        Value typeI = getType();
        Value typeOther = other2.getType();
        if (typeI != typeOther) return null;
        Value rawType = this.type.equals(other2.getRawType())?this.type:typeI;

        boolean typeSame = rawType == this.type;

        if (typeInfoSame && typeSame) return this;
        return (updatedTypeInfo == null) ?  
                createNoInfo(reg, rawType) :
                withLocalInfo(reg, rawType, updatedTypeInfo);
    }

    public LocalItem withInfo(LocalInfo newInfo) {
        if ((localInfo == newInfo) || ((localInfo != null) && localInfo.equals(newInfo))) {
            return this;
        } else {
            return create(reg, type, newInfo);
        }
    }

    /**
     * Builds "v", the register, a colon, any info, then the Type; when the raw value is not that
     * Type, "=" and the raw value follow, shown in label form when isLabel is set.
     */
    public final String toStringDetail(boolean isLabel) {
        StringBuilder sb = new StringBuilder(40);

        sb.append(getRegName());

        sb.append(":");

        if (localInfo != null) {
            sb.append(localInfo.toString());
        }

        Type type = getType();
        sb.append(type);
        if (type != this.type) {
            sb.append("=");
            if (isLabel && this.type instanceof TypedConst) {
                sb.append(((TypedConst) this.type).getRawType());
            } else if (isLabel && this.type instanceof ConstValue) {
                sb.append(((ConstValue) this.type).getLabel());
            } else {
                sb.append(this.type);
            }
        }
        return sb.toString();
    }
}
