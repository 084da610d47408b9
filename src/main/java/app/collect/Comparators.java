/*
 * Orders class types by descriptor through the single shared ORDER comparator. It also compares a
 * class type with a parameterized type's raw type or with a field's owner.
 */
package app.collect;

import java.util.Comparator;

import jvm.descriptor2.ClassType;
import jvm.descriptor2.FieldRef;
import jvm.descriptor2.ParameterizedType;

public abstract class Comparators {
    public static final Comparator ORDER = Comparator.comparing(ClassType::getDescriptor);

    public static int compare(ClassType one, ClassType two) {
        return ORDER.compare(one, two);
    }

    public static int compareToRaw(ClassType one, ParameterizedType two) {
        // For example, equal descriptors give 0 here, and the tie check turns that into -1, so
        // neither mixed comparison ever returns 0.
        int comparison = ORDER.compare(one, two.getRawType());
        if (comparison == 0) {
            // On a tie the first argument sorts first.
            return -1;
        }
        return comparison;
    }

    public static int compareToField(ClassType one, FieldRef two) {
        int comparison = ORDER.compare(one, two.getOwner());
        if (comparison == 0) {
            // On a tie the first argument sorts first.
            return -1;
        }
        return comparison;
    }

    public static Comparator getOrder() {
        return ORDER;
    }
}
