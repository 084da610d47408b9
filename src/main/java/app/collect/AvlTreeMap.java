/*
 * Sorted map whose entries sit in a height-balanced binary search tree and also form a doubly
 * linked ring through the header node. Lookups walk the tree, while iteration, the views and
 * serialization follow the ring, which is in insertion order. findNode is the one search path:
 * get, containsKey, remove and findByEntry call it with create=false, and put calls it with
 * create=true, which links a new leaf and calls rebalance. eraseNode restructures the tree on
 * removal, and both paths restore balance through rebalance, rotateLeft, rotateRight and
 * replaceChild. nodeCount and modCount are shared with the views and iterators, and the iterators
 * fail fast when modCount moves under them.
 */
package app.collect;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

// Map backed by an AVL tree; nodes are also chained in insertion order through the header node.
public final class AvlTreeMap extends AbstractMap implements Serializable {
   /**
    * Being true, this makes every branch that guards an AssertionError unreachable, so
    * replaceChild takes the right-child path whenever the left does not match.
    */
   private static final boolean assertionsDisabled = true;
   /**
    * findNode tests the comparator for identity with this instance, so keys compare through their
    * own compareTo rather than through compare().
    */
   public static final Comparator NATURAL_ORDER = new NaturalOrderComparator();
   /**
    * Set to NATURAL_ORDER by the constructors; findNode reads it on every search.
    */
   public Comparator comparator;
   /**
    * Null exactly when the map is empty; only replaceChild and findNode's empty-tree branch assign
    * it.
    */
   public Node root;
   public int nodeCount = 0;
   /**
    * Bumped once per insert, erase and clear; replacing the value of an existing key leaves it
    * alone.
    */
   public int modCount = 0;
   /**
    * Sentinel of the insertion-order ring; its key is null and it is never placed in the tree.
    */
   public final Node header = new Node();
   /**
    * Both views are created on first request and cached, so later calls return the same object.
    */
   public EntrySetView entrySetView;
   public KeySetView keySetView;
   
   public AvlTreeMap() {
      this(0);
   }
   
   public AvlTreeMap(int initialCapacity) {
      super();
      this.comparator = AvlTreeMap.NATURAL_ORDER;
   }
   
   /**
    * Dropping root discards the whole tree at once; the header is re-pointed at itself so that a
    * new iterator's hasNext reports empty.
    */
   public final void clear() {
      this.root = null;
      this.nodeCount = 0;
      ++this.modCount;
      Node header = this.header;
      header.prev = header;
      header.next = header;
   }
   
   /**
    * Puts newNode where child sat under child's parent, or makes it the root when child had no
    * parent. Only the parent links change: child's own left and right are left for the caller to
    * fix.
    */
   public final void replaceChild(Node child, Node newNode) {
      Node parent = child.parent;
      child.parent = null;
      if (newNode != null) {
         newNode.parent = parent;
      }
      
      if (parent != null) {
         if (parent.left == child) {
            parent.left = newNode;
         }
         else {
            if (assertionsDisabled || parent.right == child) {
               parent.right = newNode;
               return;
            }
            
            throw new AssertionError();
         }
      }
      else {
         // A null parent means child was the root, so the replacement becomes the new root.
         this.root = newNode;
      }
   }
   
   public final Set entrySet() {
      EntrySetView view = this.entrySetView;
      if (view == null) {
         view = this.entrySetView = new EntrySetView(this);
      }
      
      return view;
   }
   
   /**
    * Plain binary search from the root that returns the node whose key compares equal. On a miss,
    * node is the last node visited, whose null child ended the search, and cmp is its last
    * comparison. For example, with root 5 and a left child 3, looking up 4 stops at 3 with cmp >
    * 0, so a created node becomes 3's right child.
    */
   public final Node findNode(Object key, boolean create) {
      Comparator comparator = this.comparator;
      Node node = this.root;
      int cmp = 0;
      if (node != null) {
         Comparable comparable = null;
         // For natural order the key is cast once up front; a non-Comparable key therefore throws
         // ClassCastException here whenever the tree is non-empty.
         if (comparator == NATURAL_ORDER) {
            comparable = (Comparable)key;
         }
         
         while (true) {
            if (comparable != null) {
               cmp = comparable.compareTo(node.key);
            }
            else {
               cmp = comparator.compare(key, node.key);
            }
            
            // A hit returns at once, so nodeCount and modCount change only when a node is created.
            if (cmp == 0) {
               return node;
            }
            
            Node child = cmp < 0 ? node.left : node.right;
            if (child == null) {
               break;
            }
            
            node = child;
         }
      }
      
      if (!create) {
         return null;
      }
      else {
         Node header = this.header;
         Node created;
         // With an empty tree no cast ran above, so the Comparable check is made explicitly; key
         // must be non-null here because of getClass().
         if (node == null) {
            if (comparator == NATURAL_ORDER && !(key instanceof Comparable)) {
               throw new ClassCastException(key.getClass().getName() + " is not Comparable");
            }
            
            // Passing header as next and header.prev as prev links the node at the tail of the
            // ring, which is what keeps iteration in insertion order.
            created = new Node(node, key, header, header.prev);
            this.root = created;
         }
         else {
            created = new Node(node, key, header, header.prev);
            if (cmp < 0) {
               node.left = created;
            }
            else {
               node.right = created;
            }
            
            // Rebalancing starts at the new leaf's parent with the flag true, the mode that stops
            // at the first rotation.
            this.rebalance(node, true);
         }
         
         ++this.nodeCount;
         ++this.modCount;
         return created;
      }
   }
   
   /**
    * Walks from node toward the root, recomputing heights and rotating wherever the children's
    * heights differ by 2. With the flag true, as findNode passes, it stops after a rotation or
    * when both sides are equal, and it climbs while the difference is ±1. With the flag false, as
    * eraseNode passes, it climbs after rotations and on equal heights and stops at ±1, where the
    * subtree kept its height.
    */
   public final void rebalance(Node node, boolean rotateLeftVariant) {
      while(true) {
         if (node == null) {
            return;
         }
         
         Node left = node.left;
         Node right = node.right;
         int leftHeight = 0;
         int rightHeight = 0;
         if (left != null) {
            leftHeight = left.height;
         }
         
         if (right != null) {
            rightHeight = right.height;
         }
         
         int heightDiff = leftHeight - rightHeight;
         Node parent;
         // Right side two taller. For example, inserting 1, 2, 3 sets 2's height to 2 and climbs
         // to 1, where the difference is 0 - 2 = -2.
         if (heightDiff == -2) {
            Node rightLeft = right.left;
            Node rightRight = right.right;
            int rightLeftHeight = 0;
            int rightRightHeight = 0;
            if (rightRight != null) {
               rightRightHeight = rightRight.height;
            }
            
            if (rightLeft != null) {
               rightLeftHeight = rightLeft.height;
            }
            
            int balance = rightLeftHeight - rightRightHeight;
            // A balance of -1 (right-right) or 0 in erase mode takes one rotateLeft. A balance of
            // +1 (right-left), or 0 with the flag true, first rotates the right child right and
            // then node left. In the 1, 2, 3 example the balance is 0 - 1 = -1, so only
            // rotateLeft(1) runs and 2 becomes the root with height 2.
            if (balance != -1 && (balance != 0 || rotateLeftVariant)) {
               if (!assertionsDisabled && balance != 1) {
                  throw new AssertionError();
               }
               
               this.rotateRight(right);
               this.rotateLeft(node);
            }
            else {
               this.rotateLeft(node);
            }
            
            // After an insert, the rotated subtree is back to its height from before the insert,
            // so nothing above it changes.
            if (rotateLeftVariant) {
               return;
            }
         }
         else if (heightDiff == 2) {
            Node leftLeft = left.left;
            Node leftRight = left.right;
            int leftLeftHeight = 0;
            int leftRightHeight = 0;
            if (leftRight != null) {
               leftRightHeight = leftRight.height;
            }
            
            if (leftLeft != null) {
               leftLeftHeight = leftLeft.height;
            }
            
            int balance = leftLeftHeight - leftRightHeight;
            if (balance != 1 && (balance != 0 || rotateLeftVariant)) {
               if (!assertionsDisabled && balance != -1) {
                  throw new AssertionError();
               }
               
               this.rotateLeft(left);
               this.rotateRight(node);
            }
            else {
               this.rotateRight(node);
            }
            
            if (rotateLeftVariant) {
               return;
            }
         }
         else if (heightDiff == 0) {
            // Equal sides: after an insert the height did not grow, so the walk stops; after an
            // erase it shrank, so the walk climbs.
            node.height = leftHeight + 1;
            if (rotateLeftVariant) {
               return;
            }
         }
         else {
            if (!assertionsDisabled && heightDiff != -1 && heightDiff != 1) {
               throw new AssertionError();
            }
            
            // Difference ±1: after an insert the height grew, so the walk climbs; after an erase
            // it did not shrink, so the walk stops.
            node.height = Math.max(leftHeight, rightHeight) + 1;
            if (!rotateLeftVariant) {
               return;
            }
         }
         
         parent = node.parent;
         node = parent;
      }
   }
   
   /**
    * A null key, or one the comparator cannot cast, yields null rather than an exception, so a
    * missing key and a null value look the same.
    */
   public final Object get(Object key) {
      Node node = null;
      if (key != null) {
         try {
            node = this.findNode(key, false);
         }
         catch (ClassCastException e) {
            node = null;
         }
      }
      
      return node != null ? node.value : null;
   }
   
   /**
    * Lifts node's right child into node's place and gives node that child's former left subtree.
    * Heights are recomputed bottom-up, node first, because the lifted child's height depends on
    * node's new one. For example, with node.left absent, right.left absent and right.right of
    * height 1, node becomes 1 and right becomes max(1, 1) + 1 = 2.
    */
   public final void rotateLeft(Node node) {
      Node left = node.left;
      Node right = node.right;
      Node rightLeft = right.left;
      Node rightRight = right.right;
      node.right = rightLeft;
      if (rightLeft != null) {
         rightLeft.parent = node;
      }
      
      // replaceChild must run before node.parent is overwritten below, because it reads node's
      // original parent to know where to attach right.
      this.replaceChild(node, right);
      right.left = node;
      node.parent = right;
      int leftHeight = 0;
      int rightLeftHeight = 0;
      int rightHeight = 0;
      int nodeHeight = 0;
      if (left != null) {
         leftHeight = left.height;
      }
      
      if (rightLeft != null) {
         rightLeftHeight = rightLeft.height;
      }
      
      nodeHeight = Math.max(leftHeight, rightLeftHeight) + 1;
      node.height = nodeHeight;
      if (rightRight != null) {
         rightHeight = rightRight.height;
      }
      
      right.height = Math.max(nodeHeight, rightHeight) + 1;
   }
   
   public final Set keySet() {
      KeySetView keySetView = this.keySetView;
      if (keySetView == null) {
         keySetView = new KeySetView(this);
         this.keySetView = keySetView;
      }
      
      return keySetView;
   }
   
   /**
    * With the flag true the node is also unlinked from the insertion ring. The recursive call
    * below passes false because the node it removes stays in the map and only moves within the
    * tree.
    */
   public final void eraseNode(Node node, boolean removeFromThreadedList) {
      if (removeFromThreadedList) {
         Node prev = node.prev;
         node.prev.next = node.next;
         node.next.prev = prev;
      }
      
      Node left = node.left;
      Node right = node.right;
      Node parent = node.parent;
      Node toReplace;
      Node next;
      // With at most one child, the node is spliced out directly and the walk rebalances upward
      // from its old parent in erase mode.
      if (left == null || right == null) {
         if (left != null) {
            this.replaceChild(node, left);
            node.left = null;
         }
         else if (right != null) {
            this.replaceChild(node, right);
            node.right = null;
         }
         else {
            this.replaceChild(node, (Node)null);
         }
         
         this.rebalance(parent, false);
         --this.nodeCount;
         ++this.modCount;
      }
      else {
         // replace with the in-order neighbour taken from the taller subtree
         if (left.height > right.height) {
            toReplace = left;
            for (next = left.right; next != null; next = next.right) {
               toReplace = next;
            }
         }
         else {
            toReplace = right;
            for (next = right.left; next != null; next = next.left) {
               toReplace = next;
            }
         }
         
         // The chosen neighbour has at most one child, so this recursive call takes the splice
         // branch: it decrements nodeCount and bumps modCount once, and it may rotate nodes near
         // node. node.left and node.right are therefore read again below rather than reusing left
         // and right.
         this.eraseNode(toReplace, false);
         Node nodeLeft = node.left;
         int nodeLeftHeight = 0;
         if (nodeLeft != null) {
            nodeLeftHeight = nodeLeft.height;
            toReplace.left = nodeLeft;
            nodeLeft.parent = toReplace;
            node.left = null;
         }
         
         Node nodeRight = node.right;
         int nodeRightHeight = 0;
         if (nodeRight != null) {
            nodeRightHeight = nodeRight.height;
            toReplace.right = nodeRight;
            nodeRight.parent = toReplace;
            node.right = null;
         }
         
         // The neighbour takes over node's children and its height, measured from those children
         // as they are after the recursive erase.
         toReplace.height = Math.max(nodeLeftHeight, nodeRightHeight) + 1;
         this.replaceChild(node, toReplace);
      }
   }
   
   /**
    * A null key is rejected with NullPointerException. Replacing the value of an existing key
    * keeps its original place in the insertion order and returns the old value; a new key returns
    * null.
    */
   public final Object put(Object key, Object value) {
      Objects.requireNonNull(key, "key == null");
      Node node = this.findNode(key, true);
      Object old = node.value;
      node.value = value;
      return old;
   }
   
   /**
    * The value is read after eraseNode, which leaves the removed node's value field untouched.
    */
   public final Object remove(Object key) {
      Node node = null;
      if (key != null) {
         try {
            node = this.findNode(key, false);
         }
         catch (ClassCastException e) {
            node = null;
         }
      }
      
      if (node != null) {
         this.eraseNode(node, true);
      }
      
      return node != null ? node.value : null;
   }
   
   /**
    * Mirror of rotateLeft. Here leftLeftHeight holds node's right subtree height, rightHeight
    * holds the height of the moved leftRight, and leftRightHeight holds leftLeft's height.
    */
   public final void rotateRight(Node node) {
      Node left = node.left;
      Node right = node.right;
      Node leftLeft = left.left;
      Node leftRight = left.right;
      node.left = leftRight;
      if (leftRight != null) {
         leftRight.parent = node;
      }
      
      // Runs before node.parent is reassigned, for the same reason as in rotateLeft.
      this.replaceChild(node, left);
      left.right = node;
      node.parent = left;
      int leftLeftHeight = 0;
      int rightHeight = 0;
      int leftRightHeight = 0;
      int nodeHeight = 0;
      if (right != null) {
         leftLeftHeight = right.height;
      }
      
      if (leftRight != null) {
         rightHeight = leftRight.height;
      }
      
      nodeHeight = Math.max(leftLeftHeight, rightHeight) + 1;
      node.height = nodeHeight;
      if (leftLeft != null) {
         leftRightHeight = leftLeft.height;
      }
      
      left.height = Math.max(nodeHeight, leftRightHeight) + 1;
   }
   
   /**
    * A null key, or one the comparator cannot cast, reports false.
    */
   public final boolean containsKey(Object key) {
      Node node = null;
      if (key != null) {
         try {
            node = this.findNode(key, false);
         }
         catch (ClassCastException e) {
            node = null;
         }
      }
      
      return node != null;
   }
   
   public final int size() {
      return this.nodeCount;
   }

   /** Nodes and the comparator are not serializable, so the map is written as a LinkedHashMap. */
   private Object writeReplace() throws ObjectStreamException {
      // The copy keeps insertion order; since the stream holds a LinkedHashMap, reading it back
      // yields that type and not an AvlTreeMap.
      return new LinkedHashMap(this);
   }

   /** Compares keys by their natural order. */
   static final class NaturalOrderComparator implements Comparator {
      @Override
      public int compare(Object a, Object b) {
         // Casts only the first argument, so a non-Comparable left operand throws
         // ClassCastException.
         return ((Comparable) a).compareTo(b);
      }
   }

   /**
    * A tree node that is also a map entry. next and prev chain the nodes in insertion order
    * through the header, which links to itself while the map is empty.
    */
   static final class Node implements Entry {
      Node parent;
      Node left;
      Node right;
      Node next;
      Node prev;
      final Object key;
      Object value;
      /**
       * A leaf has height 1 and an absent child counts as 0, so a node's height is one more than
       * its taller child's.
       */
      int height;

      /** The header. */
      Node() {
         this.key = null;
         this.next = this.prev = this;
      }

      /** A leaf under parent, linked in before next (after prev). */
      Node(Node parent, Object key, Node next, Node prev) {
         this.parent = parent;
         this.key = key;
         this.height = 1;
         this.next = next;
         this.prev = prev;
         // The constructor rewrites both neighbours' links, so creating a node already places it
         // in the ring; the caller still has to hang it under the parent.
         prev.next = this;
         next.prev = this;
      }

      @Override
      public Object getKey() {
         return key;
      }

      @Override
      public Object getValue() {
         return value;
      }

      /**
       * Writes straight through to the map and leaves modCount unchanged, so an iterator stays
       * valid after a value change.
       */
      @Override
      public Object setValue(Object value) {
         Object old = this.value;
         this.value = value;
         return old;
      }

      @Override
      public boolean equals(Object o) {
         // Equal to any Map.Entry with equal key and value, and hashCode is key hash XOR value
         // hash, which is the pairing the Map.Entry contract requires.
         if (!(o instanceof java.util.Map.Entry)) {
            return false;
         }
         java.util.Map.Entry e = (java.util.Map.Entry) o;
         return Objects.equals(key, e.getKey()) && Objects.equals(value, e.getValue());
      }

      @Override
      public int hashCode() {
         return Objects.hashCode(key) ^ Objects.hashCode(value);
      }

      @Override
      public String toString() {
         return key + "=" + value;
      }
   }

   /** Walks the nodes in insertion order; fails fast on changes made around it. */
   abstract static class NodeIterator implements java.util.Iterator {
      final AvlTreeMap map;
      Node next;
      Node lastReturned;
      int expectedModCount;

      NodeIterator(AvlTreeMap map) {
         this.map = map;
         // Starts at the oldest node; on an empty map this is the header itself, so hasNext is
         // false at once.
         this.next = map.header.next;
         this.expectedModCount = map.modCount;
      }

      @Override
      public final boolean hasNext() {
         // Does not check modCount; only nextNode does.
         return next != map.header;
      }

      final Node nextNode() {
         Node e = next;
         if (e == map.header) {
            throw new java.util.NoSuchElementException();
         }
         if (map.modCount != expectedModCount) {
            throw new java.util.ConcurrentModificationException();
         }
         // The iterator moves on before returning the node, so removing it through remove() leaves
         // next valid.
         next = e.next;
         return lastReturned = e;
      }

      @Override
      public final void remove() {
         // A second remove without an intervening next throws, because lastReturned is cleared
         // after each removal.
         if (lastReturned == null) {
            throw new IllegalStateException();
         }
         map.eraseNode(lastReturned, true);
         lastReturned = null;
         // Takes up the count this iterator's own removal produced, so the next nextNode call does
         // not throw.
         expectedModCount = map.modCount;
      }
   }

   /** The node found for an entry's key whose value also matches, or null. */
   final Node findByEntry(Object o) {
      if (!(o instanceof java.util.Map.Entry)) {
         return null;
      }
      java.util.Map.Entry e = (java.util.Map.Entry) o;
      Node node = null;
      if (e.getKey() != null) {
         try {
            node = findNode(e.getKey(), false);
         } catch (ClassCastException ignored) {
            node = null;
         }
      }
      // Values are compared with Objects.equals, so an entry with a null value matches a key
      // mapped to null.
      return node != null && Objects.equals(node.value, e.getValue()) ? node : null;
   }

   /** The entries in insertion order; removals here change the map. */
   static final class EntrySetView extends java.util.AbstractSet {
      final AvlTreeMap map;

      EntrySetView(AvlTreeMap map) {
         this.map = map;
      }

      @Override
      public int size() {
         return map.nodeCount;
      }

      @Override
      public java.util.Iterator iterator() {
         return new NodeIterator(map) {
            @Override
            public Object next() {
               return nextNode();
            }
         };
      }

      @Override
      public boolean contains(Object o) {
         return map.findByEntry(o) != null;
      }

      @Override
      public boolean remove(Object o) {
         // Removes only when both key and value match, so a same-key entry with a different value
         // returns false.
         Node node = map.findByEntry(o);
         if (node == null) {
            return false;
         }
         map.eraseNode(node, true);
         return true;
      }

      @Override
      public void clear() {
         map.clear();
      }
   }

   /** The keys in insertion order; removals here change the map. */
   static final class KeySetView extends java.util.AbstractSet {
      final AvlTreeMap map;

      KeySetView(AvlTreeMap map) {
         this.map = map;
      }

      @Override
      public int size() {
         return map.nodeCount;
      }

      @Override
      public java.util.Iterator iterator() {
         return new NodeIterator(map) {
            @Override
            public Object next() {
               return nextNode().key;
            }
         };
      }

      @Override
      public boolean contains(Object o) {
         return map.containsKey(o);
      }

      @Override
      public boolean remove(Object key) {
         // Compares counts because map.remove returns null both for a missing key and for a key
         // mapped to null.
         int before = map.nodeCount;
         map.remove(key);
         return map.nodeCount != before;
      }

      @Override
      public void clear() {
         map.clear();
      }
   }
}
