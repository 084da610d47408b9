/*
 * Builds the instruction list for a call that forwards its parameters to the target method on
 * sourceMethod's owner. It starts with slot 0 and a field read described by sourceMethod, then
 * loads each parameter of target's namespace from its local slot. When the resolver says a value
 * needs converting, it adds a static call to a key from resolver.resolveCall and records the boxed
 * type in the invoked signature. The invoke uses target's name with that adjusted signature, and
 * the return value goes through the same conversion check. The list is then handed to build from
 * ContextualBase.
 */
package app.collect;

import java.util.ArrayList;
import java.util.function.Supplier;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Code;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;

public final class MethodCallBuilder extends ContextualBase {
    public final Key target;
    public final Descriptor2 sourceMethod;
    public final ConversionResolver resolver;
    public final boolean interfaceCall;
    public final Listener bootstrap;
    public final Supplier supplier;
    
    public MethodCallBuilder(ClassContext ctx, Key target, Descriptor2 sourceMethod, ConversionResolver resolver, boolean interfaceCall, Listener bootstrap, Supplier supplier) {
        super(ctx, sourceMethod.type);
        this.target = target;
        this.sourceMethod = sourceMethod;
        this.resolver = resolver;
        this.interfaceCall = interfaceCall;
        this.bootstrap = bootstrap;
        this.supplier = supplier;
    }
    
    // Loads the receiver and each argument, converting them where needed, then invokes the target.
    public final Code toInstructions() {
        Descriptor scope = this.context.getDescriptor();
        ArrayList list = new ArrayList();
        
        // Slot 0 is loaded with the category of sourceMethod's type, before the value is read
        // through GetFieldInsn.
        Category category = Category.of(this.sourceMethod.type);
        list.add(new ArgSlot(category, 0));
        list.add(new GetFieldInsn(this.sourceMethod, this.sourceMethod));
        
        // A copy of the parameter tags, so boxing an entry changes only the signature of the
        // emitted invoke and not target's own namespace.
        Tag[] argTypes = target.namespace.parameters.tags.clone();
        // Parameters start at slot 1. For example, parameters (int, long, Object) load from slots
        // 1, 2 and 4.
        int slot = 1;
        int argIndex = 1;
        for (Tag arg : this.target.namespace.parameters.tags) {
            Category argCategory = Category.of(arg);
            list.add(new ArgSlot(argCategory, slot));
            if (resolver.requiresLoad(arg, this.target, null)) {
                Tag boxed = Helper.box(this.context, arg);
                // The argument side passes the boxed type as the third argument of resolveCall,
                // while the return side below passes it second.
                Key key = resolver.resolveCall(arg, arg, boxed, bootstrap, supplier);
                list.add(new MethodInsn(184, key, false));
                argTypes[argIndex - 1] = Helper.box(this.context, arg);
            }
            // long and double take two local slots
            if (arg == scope.longTag || arg == scope.doubleTag) {
                ++slot;
            }
            ++slot;
            ++argIndex;
        }
        
        Tag returnType = this.target.namespace.returnType;
        // The return type is boxed in the invoked signature only when the context's caster reports
        // a cast is needed.
        Namespace namespace = scope.createNamespace(this.context.caster.needsCast(this.context, returnType) ? Helper.box(this.context, returnType) : returnType, argTypes);
        Key key = scope.createKey(this.sourceMethod.owner, namespace, this.target.name);
        
        // interfaceCall chooses opcode 185 with the interface flag set; otherwise 182 without it.
        if (this.interfaceCall) {
            list.add(new MethodInsn(185, key, true));
        }
        else {
            list.add(new MethodInsn(182, key, false));
        }
        
        if (resolver.requiresLoad(returnType, this.target, null)) {
            Tag boxed = Helper.box(this.context, returnType);
            key = resolver.resolveCall(returnType, boxed, returnType, bootstrap, supplier);
            list.add(new MethodInsn(184, key, false));
        }
        
        // A void target ends with DefaultInlinePolicy; any other return type ends with a TypeInsn
        // of its category.
        if (returnType == scope.voidTag) {
            list.add(new DefaultInlinePolicy());
        }
        else {
            list.add(new TypeInsn(Category.of(returnType)));
        }
        
        return this.build(list);
    }
}
