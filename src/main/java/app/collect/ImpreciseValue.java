/*
 * Verification type carrying only a Category: it passes 0 to the superclass, has no tag (getTag
 * returns null), and prints as Imprecise(category).
 */
package app.collect;

public final class ImpreciseValue extends VerificationType {
    
    public final Category value;
    
    public ImpreciseValue(Category value) {
        super(0);
        this.value = value;
    }

    @Override
    public analysis.resolve.Tag getTag() {
        return null;
    }
    
    @Override
    public String toString() {
        return StringBuf.newBuilder("Imprecise(")
          .append(value).append(")").toString();
    }
    
    @Override
    public final Category getValue() {
        return value;
    }
}
