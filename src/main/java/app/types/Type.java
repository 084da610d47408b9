package app.types;

/**
 * A JVM type by its descriptor. Type codes: 0 void, 1 boolean, 2 byte, 3 char, 4 double, 5 float,
 * 6 int, 7 long, 8 short, 9 reference (class or array).
 */
public class Type {
    public final String descriptor;

    public Type(String descriptor) {
        this.descriptor = descriptor;
    }

    public int typeCode() {
        int code = "VZBCDFIJS".indexOf(descriptor.charAt(0));
        return code >= 0 ? code : 9;
    }

    /** The name as Java source writes it: "int", "java.lang.String", "long[]". */
    public String typeName() {
        switch (descriptor.charAt(0)) {
            case '[':
                return new Type(descriptor.substring(1)).typeName() + "[]";
            case 'L':
                return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
            default:
                return new String[] {"void", "boolean", "byte", "char", "double", "float", "int", "long", "short"}[typeCode()];
        }
    }
}
