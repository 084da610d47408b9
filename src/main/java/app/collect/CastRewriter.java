/*
 * For every element whose type reference has a key and whose annotation is present but has no
 * value, swaps that key for a mapped one. The key is looked up first in the transformer's function
 * map, then computed by the transformer itself. The reference is set back on the element each
 * time, but a new EnclosingMethod is built only when the key actually changed.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;
import analysis.resolve.EnclosingMethod;
import analysis.resolve.TypeArgument;
import analysis.resolve.Key;

public final class CastRewriter {

    public final ClassContext model;
    public final FunctionalTransformer context;

    public CastRewriter(ClassContext model, FunctionalTransformer context) {
        this.model = model;
        this.context = context;
    }

    // Remaps the key of each element's type reference when the element carries an annotation without a value.
    public final void rewriteCasts() {
        for (ElementInfo element : model.getElements().getItems()) {
            if (element.getTypeReference() == null || element.getTypeReference().getKey() == null) {
                continue;
            }
            TypeArgument annotation = element.getAnnotation();
            if (annotation != null && annotation.getValue() == null) {
                EnclosingMethod type = element.getTypeReference();
                Key key = type.getKey();
                Key body = null;
                if (key != null) {
                    body = (Key) context.getFun().get(key);
                    // A missing map entry falls back to transformValue with a null first argument.
                    if (body == null) {
                        body = context.transformValue(null, key);
                    }
                }
                if (body != key) {
                    type = new EnclosingMethod(body);
                }
                element.setTypeReference(type);
            }
        }
    }

}
