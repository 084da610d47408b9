/*
 * A float constant with a shared zero; Float.toString gives the label, so ZERO prints as "0.0".
 */
package app.defaults;

/** A float constant (type code 5 of ZeroValues). */
public final class Record extends ConstValue {
    public static final Record ZERO = new Record(0f);

    public final float value;

    public Record(float value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Float.toString(value);
    }
}
