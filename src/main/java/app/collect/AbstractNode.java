/*
 * Declares an abstract tree node whose parent is held by BaseNode and read back as an
 * AbstractNode. Subclasses supply naming, position and declaration hooks, while the type tag,
 * parent access and upward notification are final and cannot be overridden.
 */
package app.collect;

public abstract class AbstractNode extends BaseNode implements Positioned {
   public static final Context3 TYPE = new Context3(TypeKeys.forClass(AbstractNode.class));

   public AbstractNode() {
      // A node built without arguments has a null parent, so it starts as a root.
      this((AbstractNode)null);
   }

   public abstract void setName(String name);

   public final void notifyParents() {
      // Recurses one level per call and stops at the first node whose parent is null, so the
      // length of the parent chain sets the call depth.
      AbstractNode parent = (AbstractNode)super.getParent();
      if (parent != null) {
         parent.notifyParents();
      }

   }

   public AbstractNode(AbstractNode parent) {
      super(parent);
   }

   @Override
   public final Context3 getType() {
      // Every instance reports the same static TYPE, built once from this class's key.
      return TYPE;
   }

   public abstract void setPosition(int position);

   /** The module the class belongs to. */
   public abstract void writeName(String moduleName);

   /** A local delegated property; null skips its details. */
   public abstract ChainedResolver declare(int flags, String name, int getterFlags, int setterFlags);

   @Override
   public final BaseNode getParent() {
      return (AbstractNode)super.getParent();
   }
}
