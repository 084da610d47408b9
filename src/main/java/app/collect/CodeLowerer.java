/*
 * Turns statements into binding entries and frames by resolving their nodes to keys through the
 * context's types and building frames with the context's builder. The option flag picks the shape:
 * a direct if-then or implements frame, or a class body whose targets receive bindings.
 * emitStatement and emitBody add result items whose bindings are filled by lowerCatch and
 * lowerCatchAll. lowerCatch defers lowerFinally into the binding's handler, which then resolves
 * keys through lowerClass and lowerCast.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.CodeResult;
import analysis.resolve.ElementInfo;
import analysis.resolve.Description;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;
import analysis.resolve.TypeMember;
import analysis.resolve.Values;

import app.binding.BindingWrapper;
import app.binding.Branch;
import app.binding.ResultBuilder;
import app.binding.SymbolResolver;
import app.binding.SymbolTable;
import app.binding.Target;

/**
 * Lowers statements into binding entries, resolving their keys through the
 * context's frames and types.
 */
public final class CodeLowerer {
	/**
	 * Every check guarded by !z reads this constant, so while it is true those checks, including
	 * the symbol lookups in lowerImportRef and lowerCast, are skipped.
	 */
	static final boolean assertionsOff = true;

	public final ClassContext context;

	public CodeLowerer(ClassContext context) {
		this.context = context;
	}

	/**
	 * Leaves the binding with a null value and no handler; lowerClass applies this to each binding
	 * the builder produces.
	 */
	public static void clearBranch(BindingWrapper binding) {
		binding.withValue(Values.nullValue()).setHandler(null);
	}

	/**
	 * The key is resolved against the result's root, but finally code is built only when the
	 * handler runs, using the key the handler receives.
	 */
	private void lowerCatch(ResultBuilder result, Statement stmt, Frame frame, PageVisitor visitor, BindingWrapper binding) {
		Key key = lowerImportRef(result.getRoot(), stmt.getNode());
		CodeLowerer self = this;
		binding
				.withSource(key.getSource())
				.withTarget(key.getTarget())
				.withValue(Values.nullValue())
				.markData()
				.setHandler(key1 -> self.lowerFinally(stmt, frame, visitor, key1));
	}

	/**
	 * Unlike lowerCatch, this resolves the statement's target through lowerCast and sets a fixed
	 * value with no handler.
	 */
	private void lowerCatchAll(ResultBuilder result, Statement stmt, BindingWrapper binding) {
		Key key = lowerCast(result.getRoot(), stmt.getTarget());
		Values value = Values.of(5121, false);
		binding
				.withSource(key.getSource())
				.withTarget(key.getTarget())
				.markData()
				.withValue(value);
	}

	/**
	 * Returns the given key unchanged on every path; its effect is building a description when the
	 * owner has no frame or its frame is a type member.
	 */
	public final Key lowerClass(Key key, PageVisitor visitor) {
		Frame frame = context.findFrame(key.getOwner());
		if (frame == null || frame instanceof TypeMember) {
			boolean z = assertionsOff;

			if (!z && visitor == null) {
				throw new AssertionError();
			}

			// Members go to the visitor only when it is non-null, because emitBlock passes a null
			// visitor on through lowerCatch and lowerFinally to here.
			Description description = context.getBuilder().when(key.getSource(), key.getTarget(), s -> selectBreak(s), key.getOwner(), context, (Consumer<Target>) t -> noop(t), (Consumer<TypeMember>) m -> { if (visitor != null) { visitor.visit(m); } }, (Consumer<BindingWrapper>) b -> clearBranch(b));
			if (!z && description.getKey() != key) {
				throw new AssertionError();
			}
			return key;
		}

		boolean z = assertionsOff;

		if (!z && frame.getEntry(key) == null) {
			throw new AssertionError();
		}
		return key;
	}

	/**
	 * Builds the finally code for a statement when the option flag is set;
	 * otherwise returns {@code null}.
	 */
	public final CodeResult lowerFinally(Statement stmt, Frame frame, PageVisitor visitor, Key key) {
		Code code;
		if (context.getOptions().flags.isEnabled()) {
			boolean z = assertionsOff;

			if (!z && stmt.getHead().getBody() != null) {
				throw new AssertionError();
			}

			// The head's key goes through lowerClass, which may build its owner's description, and
			// the target is resolved under the frame's key before FinallyBuilder runs.
			Key key1 = lowerClass(stmt.getHead().getKey(), visitor);
			Key key3 = lowerCast(frame.key, stmt.getTarget());

			if (!z && frame.getEntry(key3) == null) {
				throw new AssertionError();
			}

			if (!z && !stmt.getExtras().isEmpty()) {
				throw new AssertionError();
			}

			// The owner comes from the handler's key, and the map starts empty on each call.
			code = new FinallyBuilder(key.getOwner(), key1, key3, new LinkedHashMap<>(), context).build();
		}
		else {
			code = null;
		}
		return code;
	}

	/**
	 * Resolves the key of the statement's node. The node's frame is built
	 * directly when the option flag is set, otherwise through a class body.
	 */
	public final Key lowerConditional(Statement stmt, PageVisitor visitor) {
		boolean z = assertionsOff;

		if (!z && visitor == null) {
			throw new AssertionError();
		}

		Node node = stmt.getNode();
		Frame frame = context.lookupFrame(node.getOwnerKey());
		if (context.getOptions().flags.isEnabled()) {
			// The if-then frame is chosen by the node's own symbol key, and the node is then
			// resolved inside that new frame.
			Frame frame1 = context.getBuilder().ifThen(s -> selectType(node, s), frame, context);
			Key key = lowerImportRef(frame1.key, node);

			if (!z && frame1.getEntry(key) == null) {
				throw new AssertionError();
			}

			return key;
		}
		else {
			// The target's frame is built first because the class body's target callback emits
			// each statement against it.
			Frame frame1 = lowerBody(stmt, visitor);
			ClassHolder holder = frame.getClassHolder();

			if (!z && holder == null) {
				throw new AssertionError();
			}

			CodeLowerer self = this;
			Frame frame3 = context.getBuilder().classBody(s -> selectDefault(s), holder, context, (Consumer<Target>) t -> self.emitGuarded(frame1, stmt, visitor, t), (Consumer<TypeMember>) visitor::visit);
			Key key = lowerImportRef(frame3.key, node);

			if (!z && frame3.getEntry(key) == null) {
				throw new AssertionError();
			}

			return key;
		}
	}

	/**
	 * Builds the implements block for the statement's target. Only used while
	 * the option flag is set.
	 */
	public final ElementInfo lowerImplements(Statement stmt, Listener listener) {
		boolean z = assertionsOff;

		if (!z && !context.getOptions().flags.isEnabled()) {
			throw new AssertionError();
		}

		if (!z && listener == null) {
			throw new AssertionError();
		}

		Node node = stmt.getTarget();
		Frame frame = context.lookupFrame(node.getOwnerKey());
		CodeLowerer self = this;
		// Each branch of the block gets the null-safe item from emitBody through emitBreak.
		return context.getBuilder().implementsBlock(s -> selectSource(node, s), frame, context, (Consumer<Branch>) b -> self.emitBreak(stmt, b), (Consumer<ElementInfo>) listener::onElement);
	}

	public final Key lowerImportRef(Tag tag, Node node) {
		boolean z = assertionsOff;

		if (!z) {
			SymbolTable.SymbolKey symbolKey = ((SymbolResolver)
					table -> selectMember(table)).resolveSymbol(context.getBuilder().getSymbolTable());

			if (!z && !node.getSymbolKey().equals(symbolKey)) {
				throw new AssertionError();
			}
		}

		// The namespace comes from the node's type key here, whereas lowerCast takes the node's
		// own namespace; both resolve the node's target under the given tag.
		Namespace namespace1 = context.getTypes().resolveNamespace(node.getTypeKey());
		return context.getTypes().resolveKey(tag, namespace1, node.getTarget());
	}

	public final Key lowerCast(Tag tag, Node node) {
		boolean z = assertionsOff;

		if (!z) {
			SymbolTable.SymbolKey symbolKey = ((SymbolResolver)
					table -> selectContinue(table)).resolveSymbol(context.getBuilder().getSymbolTable());

			if (!z && !node.getSymbolKey().equals(symbolKey)) {
				throw new AssertionError();
			}
		}

		return context.getTypes().resolveKey(tag, node.getNamespace(), node.getTarget());
	}

	/**
	 * Builds the implements block for the statement's node, emitting each
	 * branch against the result of {@link #lowerImplements}.
	 */
	public final void emitImplements(Statement stmt, Listener listener) {
		boolean z = assertionsOff;

		if (!z && listener == null) {
			throw new AssertionError();
		}

		if (!z && !context.getOptions().flags.isEnabled()) {
			throw new AssertionError();
		}

		Node node = stmt.getNode();
		Frame frame = context.lookupFrame(node.getOwnerKey());
		// The target's implements block is built first so its result can serve as the frame for
		// statements emitted into the node's block, with a null visitor.
		Frame frame1 = lowerImplements(stmt, listener);
		CodeLowerer self = this;
		context.getBuilder().implementsBlock(s -> selectTarget(node, s), frame, context, (Consumer<Branch>) b -> self.emitBlock(frame1, stmt, b), (Consumer<ElementInfo>) given0 -> listener.onElement(given0));
	}

	/**
	 * Builds the frame for the statement's target, directly when the option
	 * flag is set, otherwise through a class body.
	 */
	public final Frame lowerBody(Statement stmt, PageVisitor visitor) {
		boolean z = assertionsOff;

		if (!z && visitor == null) {
			throw new AssertionError();
		}

		Node node = stmt.getTarget();
		Frame frame = context.lookupFrame(node.getOwnerKey());
		if (context.getOptions().flags.isEnabled()) {
			return context.getBuilder().ifThen(s -> selectAlternate(node, s), frame, context);
		}
		ClassHolder holder = frame.getClassHolder();

		if (!z && holder == null) {
			throw new AssertionError();
		}

		CodeLowerer self = this;
		// Each target of the class body gets the null-safe item through emitTarget and emitBody.
		return context.getBuilder().classBody(s -> selectFallthrough(s), holder, context, (Consumer<Target>) t -> self.emitTarget(stmt, t), (Consumer<TypeMember>) visitor::visit);
	}

	public final void emitBody(ResultBuilder result, Statement stmt) {
		CodeLowerer self = this;
		// Null safety is enabled on the result before the item is added; lowerCatchAll fills the
		// item's binding.
		result
				.enableNullSafe()
				.addItem((Consumer<BindingWrapper>) binding -> self.lowerCatchAll(result, stmt, binding));
	}

	private void emitBreak(Statement stmt, Branch branch) {
		emitBody(branch, stmt);
	}

	/**
	 * Node-based selectors like this one ignore the table and return the node's own symbol key.
	 */
	public static SymbolTable.SymbolKey selectType(Node node, SymbolTable table) {
		return node.getSymbolKey();
	}

	private void emitTarget(Statement stmt, Target target) {
		emitBody(target, stmt);
	}

	private void emitGuarded(Frame frame, Statement stmt, PageVisitor visitor, Target target) {
		emitStatement(target, frame, stmt, visitor);
	}

	/**
	 * Table-based selectors return a fixed field: owner key here and in selectDefault, name key in
	 * selectContinue and selectFallthrough, and type key in selectBreak.
	 */
	public static SymbolTable.SymbolKey selectMember(SymbolTable table) {
		return table.ownerKey;
	}

	private void emitBlock(Frame frame, Statement stmt, Branch builder) {
		emitStatement(builder, frame, stmt, null);
	}

	public static SymbolTable.SymbolKey selectTarget(Node node, SymbolTable table) {
		return node.getSymbolKey();
	}

	public static SymbolTable.SymbolKey selectDefault(SymbolTable table) {
		return table.ownerKey;
	}

	public static SymbolTable.SymbolKey selectContinue(SymbolTable table) {
		return table.nameKey;
	}

	public static SymbolTable.SymbolKey selectAlternate(Node node, SymbolTable table) {
		return node.getSymbolKey();
	}

	public static SymbolTable.SymbolKey selectBreak(SymbolTable table) {
		return table.typeKey;
	}

	public static SymbolTable.SymbolKey selectFallthrough(SymbolTable table) {
		return table.nameKey;
	}

	public static SymbolTable.SymbolKey selectSource(Node node, SymbolTable table) {
		return node.getSymbolKey();
	}

	/**
	 * Serves as lowerClass's target callback, where targets get no bindings.
	 */
	public static void noop(Target builder) {

	}

	/**
	 * Adds an item to the result whose binding is filled in by {@link #lowerCatch}.
	 */
	public final void emitStatement(ResultBuilder result, Frame frame, Statement stmt, PageVisitor visitor) {
		// Frame and visitor are captured now for the later lowerFinally call made from the
		// binding's handler.
		CodeLowerer self = this;
		result.addItem((Consumer<BindingWrapper>) binding -> self.lowerCatch(result, stmt, frame, visitor, binding));
	}
}
