/*
 * Declares the write operations for types, class definitions, constant values, method layouts,
 * maps and flags. Many of them take the DataWriter to write to, while the others write to a target
 * the implementation holds. The interface itself sets no order of calls.
 */
package melnovex;

import analysis.resolve.Layout;
import app.defaults.ConstValue;
import app.items.ClassDef;
import app.items.Type;
import java.util.ArrayList;

public interface DexSectionWriter {

    void writeHeader(Type type);

    void writeLinks(DataWriter writer, Type type);

    void writeEncodedArrays(ArrayList<ConstValue> values);

    void writeUint(int value);

    void writeAnnotationSet(DataWriter writer, Type first, Type second);

    void writeMap(MapList map);

    void writeClass(DataWriter writer, ClassDef classDef);

    void writeMethod(int index, Type type, Layout code);

    void writeAccessFlags(int flags);

    /**
     * Only the switch is declared here; what a disabled writer does is left to each
     * implementation.
     */
    void setEnabled(boolean enabled);

    void writeTypeList(ConstValue value);

    void finish();

    void writeData(DataWriter writer, int value);

    void writeDebugInfo(DataWriter writer, int value);

    void writeCode(DataWriter writer, Type first, Type second, Type third);

    ClassDef getSection();

    void writeAnnotation(DataWriter writer, int first, int second);
}
