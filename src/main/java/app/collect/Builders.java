/*
 * Static helpers that build member signatures and rewrite them for renaming. Class names in a
 * descriptor are replaced through the Config's tag-name lookup. A method or field signature takes
 * its new name from the resolved member when one is given, and otherwise keeps the name it
 * recorded.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Key;
import analysis.resolve.Link;
import app.parser.Config;

/** The JVM signatures that Kotlin metadata records for members, before and after renaming. */
public final class Builders {
    private Builders() {}

    /** A method's signature, by its name and descriptor. */
    public static MethodKey fromKey(Key key) {
        // The name and the descriptor are turned into strings here, so the MethodKey keeps no
        // reference to the Key.
        return new MethodKey(key.name.toString(), key.namespace.toDescriptorString());
    }

    /** The signature that a constructor's metadata records, or null. */
    public static MethodKey fromMember(AttributeInfo constructor) {
        // Extensions are searched in order: the first MutableValue holding a non-null value wins,
        // and later ones are not looked at.
        for (Object extension : constructor.extensions) {
            if (extension instanceof MutableValue && ((MutableValue) extension).getValue() != null) {
                return ((MutableValue) extension).getValue();
            }
        }
        return null;
    }

    /** The descriptor with each class in it named as the program names it after renaming. */
    public static String rewrite(String descriptor, Descriptor factory, Config config) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        // Every character outside a class token is copied as it is; a token runs from 'L' to its
        // ';' and is replaced whole. For example "([Lp/A;J)V" copies "([", looks up p/A, then
        // copies "J)V".
        while (i < descriptor.length()) {
            char c = descriptor.charAt(i);
            if (c != 'L') {
                out.append(c);
                i++;
                continue;
            }
            int end = descriptor.indexOf(';', i);
            String type = descriptor.substring(i, end + 1);
            // The lookup is given the internal name without the 'L' and the ';'. When no new name
            // is known, the original token is kept unchanged.
            ColumnRef renamed = config.lookupTagName(factory.createClassTag(type.substring(1, type.length() - 1)));
            out.append(renamed == null ? type : renamed.text);
            i = end + 1;
        }
        return out.toString();
    }

    /** A method's signature after renaming: the method's new name where it is there, the types renamed. */
    public static MethodKey rewrite(MethodKey signature, Element method, Descriptor factory, Config config) {
        if (method != null) {
            // With a resolved method, its key supplies both the new name and the descriptor, and
            // the given signature is not used.
            return new MethodKey(config.lookupKeyName(method.key).toString(), rewrite(method.key.namespace.toDescriptorString(), factory, config));
        }
        // Without a method, the recorded name stays and only the class names in the descriptor
        // change; a null signature stays null.
        return signature == null ? null : new MethodKey(signature.name, rewrite(signature.descriptor, factory, config));
    }

    /** A field's signature after renaming. */
    public static Spec rewrite(Spec signature, Link field, Descriptor factory, Config config) {
        if (field != null) {
            // The same rule as for methods: a resolved field gives its new name and its own type's
            // descriptor, rewritten.
            return new Spec(config.lookupDescriptorName(field.descriptor).toString(), rewrite(field.descriptor.type.toDescriptorString(), factory, config));
        }
        return signature == null ? null : new Spec(signature.name, rewrite(signature.descriptor, factory, config));
    }
}
