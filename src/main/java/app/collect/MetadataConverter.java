/*
 * Converts constant values and annotation models into serialized message builders, looking up
 * every string through a SerializerContext. toAnnotation builds one field per annotation argument
 * and calls toValue for its value. toValue picks a payload type from the constant's class and
 * recurses into nested annotations and array elements. Type and owner names go through indexOf, so
 * internal names are stored in trimmed form.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

import app.collect.ConstantValue.*;

public abstract class MetadataConverter {
   /**
    * Used for class names, enum owners and annotation types; plain strings go through getIndex
    * instead.
    */
   public static final int indexOf(SerializerContext strings, String name) {
      int index;
      // flagged names drop their first character and are looked up with the flag set
      if (NameRules.isInternal(name)) {
         String trimmed = name.substring(1);
         index = strings.lookup(trimmed, true);
      } else {
         index = strings.lookup(name, false);
      }

      return index;
   }

   /**
    * Tests the constant's class in order and fills only the first matching branch; a constant of
    * none of these kinds yields a builder with no type or value set.
    */
   public static final InsnVisitor toValue(ConstantValue value, SerializerContext strings) {
      InsnVisitor builder = Payload.newVisitor();
      if (value instanceof ByteConst) {
         builder.setType(PayloadType.BYTE);
         // Signed integral kinds are widened to long with the sign kept, so a byte of -1 is stored
         // as -1.
         builder.setLongValue((long)((ByteConst)value).getValue().byteValue());
      } else if (value instanceof CharConst) {
         builder.setType(PayloadType.CHAR);
         builder.setLongValue((long)((CharConst)value).getValue().charValue());
      } else if (value instanceof ShortConst) {
         builder.setType(PayloadType.SHORT);
         builder.setLongValue((long)((ShortConst)value).getValue().shortValue());
      } else if (value instanceof IntConst) {
         builder.setType(PayloadType.INT);
         builder.setLongValue((long)((IntConst)value).getValue().intValue());
      } else if (value instanceof LongConst) {
         builder.setType(PayloadType.LONG);
         builder.setLongValue(((LongConst)value).getValue());
      } else if (value instanceof FloatConst) {
         builder.setType(PayloadType.FLOAT);
         builder.setFloatValue(((FloatConst)value).getValue());
      } else if (value instanceof DoubleConst) {
         builder.setType(PayloadType.DOUBLE);
         builder.setDoubleValue(((DoubleConst)value).getValue());
      } else if (value instanceof BooleanConst) {
         builder.setType(PayloadType.BOOLEAN);
         builder.setLongValue(((BooleanConst)value).getValue().booleanValue() ? 1L : 0L);
      } else if (value instanceof UByteConst) {
         builder.setType(PayloadType.BYTE);
         // Unsigned kinds keep the signed payload type but are masked to their width and get the
         // unsigned flag, so a stored byte of -1 becomes 255 and an int of -1 becomes 4294967295.
         builder.setLongValue((long)(((UByteConst)value).getValue() & 255));
         builder.setFlag(Tags.UNSIGNED.toBits(true));
      } else if (value instanceof UShortConst) {
         builder.setType(PayloadType.SHORT);
         builder.setLongValue((long)(((UShortConst)value).getValue() & '\uffff'));
         builder.setFlag(Tags.UNSIGNED.toBits(true));
      } else if (value instanceof UIntConst) {
         builder.setType(PayloadType.INT);
         builder.setLongValue(((UIntConst)value).getValue() & 4294967295L);
         builder.setFlag(Tags.UNSIGNED.toBits(true));
      } else if (value instanceof ULongConst) {
         builder.setType(PayloadType.LONG);
         // A long has no wider type to mask into, so its bits pass through unchanged and only the
         // flag marks it unsigned.
         builder.setLongValue(((ULongConst)value).getValue());
         builder.setFlag(Tags.UNSIGNED.toBits(true));
      } else if (value instanceof StringConst) {
         builder.setType(PayloadType.STRING);
         builder.setString(strings.getIndex(((StringConst)value).getValue()));
      } else if (value instanceof ClassConst) {
         builder.setType(PayloadType.CLASS);
         builder.setClassName(indexOf(strings, ((ClassConst)value).getName()));
         builder.setClassValue(((ClassConst)value).getValue());
      } else if (value instanceof MemberDescriptor) {
         builder.setType(PayloadType.ENUM);
         builder.setClassName(indexOf(strings, ((MemberDescriptor)value).getOwner()));
         builder.setEnumValue(strings.getIndex(((MemberDescriptor)value).getName()));
      } else if (value instanceof AnnotationValue) {
         builder.setType(PayloadType.ANNOTATION);
         MessageNode annotation = toAnnotation(((AnnotationValue)value).getValue(), strings).build();
         // A nested annotation is built eagerly and must be complete, else InvalidMessageException
         // is thrown before it is attached.
         if (!annotation.isInitialized()) {
            throw new InvalidMessageException();
         }

         builder.setAnnotation(annotation);
      } else if (value instanceof ConstantValue.ArrayValue) {
         builder.setType(PayloadType.ARRAY);
         Iterator iterator = ((ConstantValue.ArrayValue)value).getElements().iterator();

         // Each element is converted recursively, so arrays of annotations or of arrays take the
         // same path.
         while(iterator.hasNext()) {
            ConstantValue element = (ConstantValue)iterator.next();
            builder.addElement(toValue(element, strings));
         }
      }

      return builder;
   }

   /**
    * Starts from the annotation's type index, then adds one field per entry of its value map, in
    * the map's iteration order.
    */
   public static final AnnotationBuilder toAnnotation(AnnotationModel annotation, SerializerContext strings) {
      AnnotationBuilder builder = MessageNode.newBuilder();
      builder.setTypeIndex(indexOf(strings, annotation.getTypeName()));
      Iterator iterator = annotation.getValues().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         ConstantValue value = (ConstantValue)entry.getValue();
         OptionsBuilder argument = ParsedMessage.getDefaultFactory();
         // The key goes through getIndex, not indexOf, so argument names are never trimmed.
         argument.setOffset(strings.getIndex(key));
         Payload built = toValue(value, strings).build();
         // Each value is built and checked here, so one incomplete value aborts the whole
         // annotation.
         if (!built.isInitialized()) {
            throw new InvalidMessageException();
         }

         argument.setValue(built);
         builder.addField(argument);
      }

      return builder;
   }
}
