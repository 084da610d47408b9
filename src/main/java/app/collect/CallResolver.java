/*
 * Resolves call instructions to either a tag or a member descriptor by inspecting their argument
 * blocks. resolveCall is the entry point: it folds static calls to two specific keys, maps an
 * array-get on a function call's result to the tag named by a literal or constant argument, and
 * otherwise reads a receiver class reference and a label to look up a member in the class's frame.
 * Three-argument calls need parameter tags, which switchCollect gathers by walking instructions
 * forward from the index argument's producer up to the call itself. resolveTarget parses a
 * "frame#field" or dotted string the same way, and isValidBridge checks a bridge key's arity and
 * parameter tags against its category.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.ImmutableArraySet;
import analysis.resolve.Tag;
import analysis.resolve.Kinds;
import analysis.resolve.WrapperBase;
import analysis.resolve.Element;
import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Link;
import app.graph.Types;

public abstract class CallResolver {

  /**
   * Returns true only when the representative of value is a call whose callee is one of the
   * descriptor's function keys; any non-call yields false.
   */
  public static boolean isFunctionCall(Block value, Descriptor descriptor) {
    Block source = value.representative();
    if (source.matchesAny(AbstractInstruction::isCall)) {
      Invoke key = source.instruction.asInvoke();
      return descriptor.kinds.functionKeys.contains(key.getCallee());
    }

    return false;
  }

  /**
   * Returns null when nothing resolves, otherwise a Node wrapping a tag or a member; the checks
   * run in order: constant folding, then the array-get pattern, then the label lookup.
   */
  public static Node resolveCall(Invoke key, ClassContext context, Context2 input) {
    analysis.resolve.Descriptor descriptor = context.getDescriptor();
    List<Block> arguments = key.getArgs();

    // check for fold-constant
    if (key.isStatic()) {
      Invoke ref = key;
      analysis.resolve.Key k = ref.getCallee();
      Kinds well = descriptor.kinds;
      // Identity comparison, so only the exact publicKey or finalKey objects trigger folding
      // through ConstantFolder.
      boolean match = k == well.publicKey || k == well.finalKey;

      if (match)
        return Node.ofTag(ConstantFolder.foldConstantCall(ref, context));
    }

    // argument of a well-known function call resolved to a tag
    if (key.isCall()) {
      Invoke invoke = key.asInvoke();
      boolean match = invoke.getCallee() == descriptor.kinds.arrayGetKey;

      if (match) {
        // Reading argument 1 assumes an array-get call carries at least two arguments.
        boolean functionCall =
            isFunctionCall(invoke.getReceiver(), descriptor)
            || isFunctionCall(invoke.getArgs().get(1), descriptor);

        if (functionCall) {
          // find the first string literal or constant argument
          int index = -1;
          // Scans arguments left to right; index stays -1 when none is a string literal or
          // constant, and control then falls through to the label path below.
          for (int i = 0, s = invoke.getArgs().size(); i < s; ++i) {
            Block v = invoke.getArgs().get(i).representative();
            if (v.isStringLiteral() || v.isConstant()) {
              index = i; break;
            }
          }

          if (index >= 0) {
            analysis.resolve.Tag tag = null;
            Block v = invoke.getArgs().get(index).representative();
            assert !v.isPhi() && (v.isStringLiteral() || v.isConstant());

            // A string literal yields a tag only when it is in descriptor form and the descriptor
            // knows it; otherwise tag stays null and Node.ofTag(null) is returned.
            if (v.isStringLiteral()) {
              final String string = v.getTypedKey().getValue().getItem().toString();
              final String tagString =
                  Descriptors.isDescriptor(string)
                      ? Descriptors.unwrapDescriptor(string)
                      : null;
              if (tagString != null)
                tag = context.getDescriptor().findTag(tagString);
            } else if (v.isConstant()) {
              WrapperBase k = v.getTypedKey().getConstant().getItem();
              if (k instanceof analysis.resolve.Tag)
                tag = k.getTag();
            }

            return Node.ofTag(tag);
          }
        }
      }
    }

    // A single-argument call has no label to resolve.
    if (arguments.size() == 1)
      return null;

    // type keys carry an extra argument before the label
    final boolean isType = key.getCallee().getNamespace().tag == descriptor.TYPE_TAG;
    // Example: a TYPE_TAG callee with arguments (receiver, klass, label) has its label at index 2,
    // while others with (receiver, label) or (receiver, label, index) have it at index 1.
    final int index = isType ? 2 : 1;
    Block labelValue = arguments.get(index);

    if (labelValue.isStringLiteral()) {
      Block receiver = arguments.get(0);
      if (receiver.isClassRef() == false)
        return null;

      // The receiver's tag must be a class type whose frame the context can find; any failure
      // returns null.
      Tag resolvedTag = receiver.getTypedKey().getDescriptor().getTag();
      if (!resolvedTag.isClassType())
        return null;

      Frame frame = context.findFrame(resolvedTag);
      if (frame == null)
        return null;

      // locate field
      Object ref = labelValue.getTypedKey().getValue().getItem();
      final int argumentCount = arguments.size();

      // Type keys narrow the member by the class argument's tag, while two-argument calls match by
      // name only; findMember returns the first match in entry order.
      if (isType) {
        Block klassValue = arguments.get(1);
        if (klassValue.isClassRef() == false)
          return null;

        Tag klass = klassValue.getTypedKey().getDescriptor().getTag();
        Descriptor2 field = findMember(frame, ref.toString(), klass);
        return Node.ofMember(field);
      } else if (argumentCount == 2) {
        Descriptor2 field = findMember(frame, ref.toString(), null);
        return Node.ofMember(field);
      } else {
        assert argumentCount == 3;
        Block indexValue = arguments.get(2);

        // follow the source chain of the index argument
        ImmutableArraySet resolvedParam = null;
        ArrayList<ArgumentNode> scope = new ArrayList<>();

        // The chain is followed only when the index argument's source has INT_TAG; each hop
        // records its ArgumentNode in scope, which switchCollect uses to include users of these
        // casts and to avoid resetting on instructions sourced from them.
        if (!indexValue.isPhi() && indexValue.instruction.hasSource() &&
            indexValue.instruction.getSource().getTag() == descriptor.INT_TAG) {
          while (!indexValue.isPhi() && indexValue.instruction.hasSource()) {
            scope.add(indexValue.instruction.getSource());
            indexValue = indexValue.instruction.getSource().toSlot();
          }
        }

        // A phi at the end of the chain leaves resolvedParam null; a null index, or a size of
        // zero, resolves to an empty parameter set.
        if (!indexValue.isPhi()) {
          if (indexValue.isNull()) {
            resolvedParam = ImmutableArraySet.empty();
          } else if (indexValue.instruction.asSingleArg() != null &&
              indexValue.instruction.getOperand(0).isInstance()) {
            // The operand's target index gives the argument count, which fixes the length of the
            // signatures array.
            int size = indexValue.instruction.getOperand(0)
              .getTypedKey().getTarget().getIndex();

            if (size == 0) {
              resolvedParam = ImmutableArraySet.empty();
            } else {
              Tag[] signatures = switchCollect(
                  indexValue.instruction, scope, size, key, descriptor);

              if (signatures != null) {
                resolvedParam = new ImmutableArraySet(signatures);
              }
            }
          }
        }

        // Unresolved parameters abort the lookup: a phi, an unrecognised instruction, or
        // signatures that switchCollect could not fill.
        if (resolvedParam == null)
          return null;

        // bridge with matching name and parameter tags
        String name = ref.toString();
        Key result = null;
        Iterator<Element> it = frame.getElements().iterator();
        while (it.hasNext()) {
          Element field = it.next();
          // A match needs equal names and element-wise identical parameter tags in order; with no
          // match result stays null and Node.ofMember(null) is returned.
          if (field.getValue().name.toString().equals(name) &&
              java.util.Arrays.equals(field.getValue().namespace.parameters.elements, resolvedParam.elements)) {
            result = field.getValue();
            break;
          }
        }

        return Node.ofMember(result);
      }
    } else if (labelValue.isConstant()) {
      // A constant label resolves directly: a Tag item becomes a tag node, anything else a member
      // node.
      ConstantRef ref = labelValue.getTypedKey().getConstant();

      return ref.getItem() instanceof Tag ?
          Node.ofTag(ref.getItem().getTag()) :
          Node.ofMember(ref.getItem());
    }

    return null;
  }


  /**
   * Linear scan returning the first entry whose name equals target and, when type is non-null,
   * whose tag is the identical object; null if none matches.
   */
  public static analysis.resolve.Descriptor2 findMember(Frame clazz, String target, Tag type) {
    Iterator<Link> it = clazz.getEntries().iterator();
    while (it.hasNext()) {
      Link field = it.next();
      if (field.getValue().name.toString().equals(target) &&
          (type == null || field.getValue().tag == type))
        return field.getValue();
    }

    return null;
  }

  // checks the arity and parameter tags of a bridge against its category
  public static boolean isValidBridge(Descriptor descriptor, Key bridge) {
    int pmCount = bridge.getArity();
    Tag categoryTag = bridge.getHolder();

    // Class-category bridges take one to three parameters, and the required namespace tag depends
    // on the arity: CLASS or PRIVATE for one, STATIC for two, CLASS for three.
    if (categoryTag == descriptor.CLASS_TAG) {
      if (pmCount == 0 || pmCount > 3)
        return false;

      if (pmCount == 1) {
        Tag tag = bridge.namespace.tag;
        if (tag != descriptor.CLASS_TAG && tag != descriptor.PRIVATE_TAG)
          return false;
      } else if (pmCount == 2) {
        if (bridge.namespace.tag != descriptor.STATIC_TAG)
          return false;
      } else {
        if (bridge.namespace.tag != descriptor.CLASS_TAG)
          return false;
      }

      Tag[] parameters = bridge.namespace.parameters.elements;

      // Every class-category bridge starts with THIS_TAG; a two-parameter one must follow it with
      // INT_TAG.
      if (parameters[0] != descriptor.THIS_TAG)
        return false;

      if (pmCount == 2) {
        if (parameters[1] != descriptor.INT_TAG)
          return false;
      }

      // For three parameters this passes when the second is NULL_TAG or the third is VOID_TAG; for
      // one or two the expression is already true.
      return pmCount != 3 || parameters[1] == descriptor.NULL_TAG ||
        parameters[2] == descriptor.VOID_TAG;

    } else {
      Tag tag = categoryTag;
      // ARRAY and OBJECT categories require exactly (CLASS_TAG, THIS_TAG), with the namespace tag
      // equal to the category itself.
      if (tag == descriptor.ARRAY_TAG || tag == descriptor.OBJECT_TAG) {
        if (pmCount != 2)
          return false;

        if (bridge.namespace.tag != categoryTag)
          return false;

        Tag[] parameters = bridge.namespace.parameters.elements;
        if (parameters[0] != descriptor.CLASS_TAG)
          return false;

        if (parameters[1] != descriptor.THIS_TAG)
          return false;

        return true;
      } else if (tag == descriptor.TYPE_TAG) {
        if (pmCount != 3)
          return false;

        if (bridge.namespace.tag != categoryTag)
          return false;

        Tag[] parameters = bridge.namespace.parameters.elements;
        if (parameters[0] != descriptor.CLASS_TAG)
          return false;

        if (parameters[1] != descriptor.CLASS_TAG)
          return false;

        if (parameters[2] != descriptor.THIS_TAG)
          return false;

        return true;
      }

      // Any other category needs two parameters with a PRIVATE_TAG namespace or three with
      // STATIC_TAG, beginning (CLASS_TAG, THIS_TAG) and, for three, ending with INT_TAG.
      if (pmCount != 2 && pmCount != 3)
        return false;

      if (pmCount == 2) {
        if (bridge.namespace.tag != descriptor.PRIVATE_TAG)
          return false;
      } else {
        if (bridge.namespace.tag != descriptor.STATIC_TAG)
          return false;
      }

      Tag[] parameters = bridge.namespace.parameters.elements;
      if (parameters[0] != descriptor.CLASS_TAG)
        return false;

      if (parameters[1] != descriptor.THIS_TAG)
        return false;

      if (pmCount == 3) {
        if (parameters[2] != descriptor.INT_TAG)
          return false;
      }

      return true;
    }
  }


  public static boolean isSameNode(
      AbstractInstruction newInst, AbstractInstruction instruction) {
    // Identity, not equality, so skipUntil in switchCollect stops at this exact instruction
    // object.
    return instruction == newInst;
  }

  /**
   * Returns a member of the named frame, or failing that the tag for the whole string read as a
   * class descriptor, or null.
   */
  public static WrapperBase resolveTarget(ClassContext context,
                                          ColumnRef bridge) {
    final String bridgeString = bridge.toString();

    // try R#<name> as well
    final String[] split = bridgeString.split("#");
    WrapperBase result = null;

    if (split.length <= 2) {
      String frameSymbol = null;
      String fieldSymbol = null;

      if (split.length == 2) {
        frameSymbol = split[0];
        fieldSymbol = split[1];
      } else {
        int index = bridgeString.lastIndexOf(".");
        // A dot at position 0 or at the very end leaves both symbols null, so only the class
        // fallback runs.
        if (index > 0 && index < bridgeString.length() - 1) {
          frameSymbol = bridgeString.substring(0, index);
          fieldSymbol = bridgeString.substring(index + 1);
        }
      }

      if (frameSymbol != null) {
        // frame -> targets
        String className = Descriptors.isDescriptor(frameSymbol) ?
            Descriptors.unwrapDescriptor(frameSymbol) : null;
        if (className != null) {
          Tag tag = context.getDescriptor().findTag(className);
          Frame frame = context.lookupFrame(tag);

          if (frame != null) {
            // try static member
            result = findMember(frame, fieldSymbol, null);

            // try binding
            if (result == null) {
              Iterator<Element> it = frame.getElements().iterator();
              while (it.hasNext()) {
                Element x = it.next();
                if (x.getValue().name.toString().equals(fieldSymbol)) {
                  result = x.getValue();
                  break;
                }
              }
            }
          }
        }
      }
    }

    // Fallback reads the whole bridge string as a class descriptor and returns its tag.
    if (result == null) {
      String frameSymbol = bridge.toString();
      // lookup for class
      String className = Descriptors.isDescriptor(frameSymbol) ?
          Descriptors.unwrapDescriptor(frameSymbol) : null;
      return className == null ? null : context.getDescriptor().findTag(className);
    }
    return result;
  }

  // collects the tags of the arguments stored after newInst until bridgeInstruction
  public static Tag[] switchCollect(AbstractInstruction newInst,
                                    ArrayList<ArgumentNode> scope,
                                    int size,
                                    AbstractInstruction bridgeInstruction,
                                    Descriptor descriptor) {
    // One slot per argument index; is counts unfilled slots, so reaching bridgeInstruction with is
    // == 0 means every index got a tag.
    Tag[] signatures = new Tag[size];
    int is = size;

    // copy instructions
    Set<AbstractInstruction> instructions = Sets.newSet();
    // Only users of newInst's value or of the recorded scope casts are examined; all other
    // instructions are skipped.
    instructions.addAll(newInst.outValue.users);

    // add the instructions of the argument scopes
    Iterator<ArgumentNode> scopeIt = scope.iterator();
    while (scopeIt.hasNext()) {
      ArgumentNode next = scopeIt.next();
      instructions.addAll(next.cast.outValue.users);
    }

    BasicBlock block = newInst.getOwner();
    InstructionIterator it = block.instructionIterator();
    // Scanning resumes after newInst inside its owning block.
    it.skipUntil(inst -> isSameNode(newInst, inst));

    while (true) {
      while (it.hasNext()) {
        AbstractInstruction next = it.next();

        if (instructions.contains(next) == false)
          continue;
        // The call being resolved ends the scan: success only when every slot is filled, otherwise
        // null.
        if (next == bridgeInstruction)
          return is == 0 ? signatures : null;

        if (next.isHandler()) {
          AbstractInstruction a = next.asHandler();
          // Operand 2 must be a constant naming the argument index; operand 0 is the stored value
          // whose tag is recorded.
          if (a.getOperand(2).isConstant() == false)
            return null;

          int argIndex = a.getOperand(2).getTypedKey().getTarget().getIndex();
          // An index outside 0..size-1 makes the whole collection fail.
          if (argIndex >= 0 && argIndex < signatures.length) {
            final Block value = a.getOperand(0);
            final Tag tag;

            if (value.isPhi()) {
              tag = null;
            } else if (value.isInstance() &&
                value.getTypedKey() instanceof ConstantKey) {
              tag = value.getTypedKey().getDescriptor().getTag();
            } else {
              AbstractInstruction instruction = value.instruction;
              if (instruction.isLoad()) {
                tag = Helper.primitiveOf(descriptor, (Descriptor2) ((DexOperation) instruction).item);
              } else {
                tag = null;
              }
            }

            if (tag == null)
              return null;

            // Refilling an already set slot does not decrement again, so duplicate stores keep the
            // count correct.
            if (signatures[argIndex] == null)
              is--;

            signatures[argIndex] = tag;
            continue;
          }
          return null;
        } else {
          // Any other relevant user resets all slots, unless its source is one of the scope nodes.
          if (next.hasSource()) {
            if (scope.contains(next.getSource())) {
              continue;
            }
          }

          // start over with empty signatures
          signatures = new Tag[size];
          is = size;
        }
      }

      // When the block ends before the call is reached, the scan continues into the block
      // TargetResolver yields, but only if this block's flags are valid and that block has exactly
      // one successor.
      if (!block.getFlags().isValid())
        return null;

      // continue in the following block
      block = TargetResolver.resolveTarget(block);

      if (block.getSuccessors().size() != 1)
        return null;

      it = block.instructionIterator();
      if (it == null)
        return null;
    }
  }
}
