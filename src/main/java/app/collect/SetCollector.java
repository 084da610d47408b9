/*
 * Gathers the items a visitor reports into separate sets, one for each kind. It also maps keys,
 * descriptors and tags to ColumnRefs through the target Config. Each add method returns the set's
 * own add result, so false means the item was already present. Keys and descriptors pass through
 * the class context's NodeTransformer before lookup, while tags go to the Config directly. Static
 * getters expose each set.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.CallInfo;
import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Constant;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

import app.binding.SymbolTable;
import app.parser.Config;

public final class SetCollector implements Collector {
   /**
    * The break, type-check and statement sets are created at field initialisation; the other five
    * are created in the constructor.
    */
   public final Set breakStatements = Sets.newSet();
   public final Set typeChecks = Sets.newSet();
   public final Set statements = Sets.newSet();
   public final Set references;
   public final Set types;
   public final Set values;
   public final Set calls;
   public final Set constants;
   public final NodeTransformer factory;
   public final Descriptor context;
   public final Config target;

   @Override
   public final ColumnRef resolve(Key face) {
      NodeTransformer transformer = this.factory;
      // The key is transformed first so that the lookup uses the target's form of it. The
      // assertion requires the Config to know the transformed key.
      Key transformed = transformer.checkedTransform(face);

      assert this.target.hasKey(transformed);

      return this.target.lookupKeyName(transformed);
   }

   @Override
   public final ColumnRef create(Descriptor2 descriptor) {
      Config config = this.target;
      NodeTransformer transformer = this.factory;
      // The transformer receives null together with the descriptor, and its result is looked up in
      // the target as a descriptor name.
      ColumnRef ref = config.lookupDescriptorName(transformer.accumulateOne(null, descriptor));
      return ref;
   }

   @Override
   public final boolean addStatement(Tag tag) {
      // The tag is only registered when assertions are enabled.
      boolean assertionsEnabled = false;
      // The assignment inside the assert runs only when assertions are on, and that is what
      // switches on the registration below.
      assert assertionsEnabled = true;
      if (assertionsEnabled) {
         int marker = SymbolTable.marker;
         SymbolTable.register(tag.name());
      }
      // The tag is added to the statement set in every case, whether or not it was registered.
      return this.statements.add(tag);
   }

   public static Set getStatements(SetCollector v) {
      return v.statements;
   }

   public static Set getTypes(SetCollector v) {
      return v.types;
   }

   public static Set getCalls(SetCollector v) {
      return v.calls;
   }

   public static Set getConstants(SetCollector v) {
      return v.constants;
   }

   public static Set getValues(SetCollector v) {
      return v.values;
   }

   public static Set getTypeChecks(SetCollector v) {
      return v.typeChecks;
   }

   public static Set getBreakStatements(SetCollector v) {
      return v.breakStatements;
   }

   public static Set getReferences(SetCollector v) {
      return v.references;
   }

   @Override
   public final boolean addValue(ColumnRef value) {
      return this.values.add(value);
   }

   @Override
   public final boolean addBreak(ElementInfo element) {
      return this.breakStatements.add(element);
   }

   @Override
   public final boolean addCall(CallInfo call) {
      return this.calls.add(call);
   }

   @Override
   public final boolean addConstant(Constant constant) {
      return this.constants.add(constant);
   }

   @Override
   public final boolean addReference(Key reference) {
      return this.references.add(reference);
   }

   @Override
   public final Descriptor getContext() {
      return this.context;
   }

   /**
    * Counts the distinct types and references collected so far.
    */
   public final int typeCount() {
      return this.types.size();
   }

   public final int referenceCount() {
      return this.references.size();
   }

   @Override
   public final boolean addType(Descriptor2 type) {
      return this.types.add(type);
   }

   @Override
   public final boolean addTypeCheck(Namespace typeCheck) {
      return this.typeChecks.add(typeCheck);
   }

   @Override
   public final ColumnRef build(Tag tag) {
      return this.target.lookupTagName(tag);
   }

   public SetCollector(ClassContext classContext, Config target) {
      this.references = Sets.newSet();
      this.types = Sets.newSet();
      this.values = Sets.newSet();
      this.calls = Sets.newSet();
      this.constants = Sets.newSet();
      // The transformer and descriptor context are read from the class context once and reused by
      // every later call.
      this.factory = classContext.getTransformer();
      this.context = classContext.getContext();
      this.target = target;
   }
}
