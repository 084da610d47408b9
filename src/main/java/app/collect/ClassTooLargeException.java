package app.collect;

public final class ClassTooLargeException extends IndexOutOfBoundsException {

    public final String className;
    public final int size;

    public final String getClassName() {
        return this.className;
    }

    public final int getSize() {
        return this.size;
    }

    public ClassTooLargeException(int size, String className) {
        super(Messages.concat("Class too large: ", className));
        this.className = className;
        this.size = size;
    }
}
