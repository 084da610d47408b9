/*
 * Captures a class's metadata as resolvable parts, then rebuilds it with renamed types. build
 * indexes the frame's links and elements by full name, attaches each class-model method that
 * matches an element to that element, keeps the unmatched ones, and converts fields, methods,
 * interfaces, nest members and type-parameter data into stored parts. collectInto hands those
 * parts to a Resolver. buildFragments rewrites each part against the Config into a fresh
 * ClassModel, serializes it through MetadataWriter, and reports whether anything changed. The
 * RewriteContext filled in build lists the elements that received handlers, and buildFragments
 * checks it against the elements that carry a ConstructorInfo when it emits.
 */
package app.collect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Resolver;

import errors.Message;
import app.metadata.Metadata;
import app.metadata.MetadataWriter;
import app.parser.Config;

public final
class ClassBuilder implements MetadataElement
{
	/**
	 * Created by ClassHeader.create from the name-indexed elements and links; buildFragments uses
	 * it to emit annotations, inner classes and exceptions.
	 */
	public final ClassHeader the_constant_pool;
	/**
	 * Holds the type parameter's moduleName, not the source file name; buildFragments writes it
	 * into the rebuilt type-parameter node.
	 */
	public final String gen_name;

	/**
	 * Stores the arguments as given; the field comments say what build passes into each slot.
	 */
	public ClassBuilder
	(
		final int access,
		final String name,
		final boolean deprecated,
		final String gen_name,
		final ClassHeader the_constant_pool,
		final Buffer2 innerClasses, 
		final Buffer2 methods,
		final Buffer2 fields,
		final Buffer2 bundle_name, 
		final Buffer2 attributes, 
		final ArrayList permitted_subclasses,
		final Requirements marker, 
		final Locator enclosing,
		final String signature, 
		final ReturnSpec next,
		final int[] name_dl_ids, 
		final String nestHost, 
		final ModuleNode module_name, 
		final RewriteContext fixed_blanket,
		final int statement
	)
	{
		this.access = access;
		this.name = name;
		this.deprecated = deprecated;
		this.gen_name = gen_name;
		this.the_constant_pool = the_constant_pool;
		this.innerClasses = innerClasses;
		this.methods = methods;
		this.fields = fields;
		this.bundle_name = bundle_name;
		this.attributes = attributes;
		this.permitted_subclasses = permitted_subclasses;
		this.marker = marker;
		this.enclosing = enclosing;
		this.signature = signature;
		this.next = next;
		this.name_dl_ids = name_dl_ids;
		this.nestHost = nestHost;
		this.module_name = module_name;
		this.fixed_blanket = fixed_blanket;
		this.statement = statement;
	}


	/**
	 * RuleEntry values built from the class model's fields, written back through addField.
	 */
	public final List innerClasses;
	/**
	 * ConstructorInfo handlers for class-model methods that matched no frame element.
	 */
	public final List methods;
	/**
	 * ModuleNode values built from the class model's methods, written back through addMethod.
	 */
	public final List fields;
	/**
	 * Locators for the class's interfaces, stored with '.' replaced by '$' and written back
	 * through addOuterName.
	 */
	public final List bundle_name;
	/**
	 * Locators for nest members, each looked up under the owner's internal name plus '$' and the
	 * member name.
	 */
	public final List attributes;
	/**
	 * Taken from the class model's permitted subclasses and copied back as they are.
	 */
	public final List permitted_subclasses;
	public final Requirements marker;
	public final Locator enclosing;
	public final String signature;
	/**
	 * Converted from the type parameter's localDelegatedProperties; buildFragments declares each
	 * entry on the rebuilt node.
	 */
	public final ReturnSpec next;
	public final int[] name_dl_ids;
	/**
	 * The type parameter's jvmFlags, written back as the node's position.
	 */
	public final int statement;
	public final String name;
	/**
	 * True when the class name has to be recomputed on emit, because it equals the derived simple
	 * name or the enclosing locator's name.
	 */
	public final boolean deprecated;
	/**
	 * Holds the class model's signature; it is written back only when module_name is also present.
	 */
	public final String nestHost;
	public final int access;
	public final ModuleNode module_name;
	/**
	 * Elements that received an attached handler in build.
	 */
	public final RewriteContext fixed_blanket;




	/**
	 * Indexes the frame so that class-model methods can be matched to frame elements, then
	 * converts every part of the class model into the pieces stored on the result.
	 */
	public static
	ClassBuilder build
	(
		final Metadata.ClassData options, 
		final String signature, 
		final int[] symbols, 
		final Frame ruby,
		final ClassContext that, 
		final Consumer consumer
	)
	{
		final var frames = that.getContext();
		final var reporting = that.options().logger;
		final var builder = options.getBuilder();
		final var naming = NameMapper.create(builder.getAttributes(), builder.getAnnotations());
		final HashMap constants = new HashMap<>();
		final HashMap class_list = new HashMap<>();

		// Links with the same name-and-descriptor key overwrite each other, so only the last one
		// is kept.
		for(final Link declaration : ruby.links())
		{
			final var value = declaration.getValue();
			final var key = new Spec(value.name.toString(), value.type.toDescriptorString()).getFullName();
			class_list.put(key, declaration);
		}

		// Elements are keyed the same way as the lookup below, through Builders, so a method and
		// its element meet under one full name.
		for(final Element root_method : ruby.elements())
		{
			final var value = root_method.value();
			final var method = Builders.fromKey(value);
			constants.put(method.getFullName(), root_method);
		}

		final var nodes = Buffer2.builder();
		final var fixed_blanket = new RewriteContext(that);
		var index = 0;

		for(final var method : builder.getAttributes())
		{
			// The index advances for every method, attached ones included, so the naming index
			// follows the position in getAttributes(), not in the method list.
			final var handler = ConstructorInfo.create(method, frames, reporting, naming.indexOf(index++));
			final var key = Builders.fromMember(method);
			Element the_deep_root;

			// A method that already has a linked member is attached to it instead of being listed.
			if(key != null && (the_deep_root = (Element)constants.get(key.getFullName())) != null)
			{
				the_deep_root.attach(handler);
				fixed_blanket.add(the_deep_root.value());
				continue;
			}

			nodes.add(handler);
		}

		// Created after the loop, so the header sees every attachment recorded in fixed_blanket.
		final var the_constant_pool = ClassHeader.create(builder, constants, class_list, frames, reporting, consumer, naming, fixed_blanket);
		final var gen_name = builder.getSourceFile();

		// Only the first link named like the source file gets the CompanionRef; if no link
		// matches, the build continues after logging a warning.
		if(gen_name != null)
		{
			var found = false;

			for(final Link descriptor : ruby.links())
			{
				final var value = descriptor.getValue();

				if(value.name.toString().equals(gen_name))
				{
					descriptor.attach(new CompanionRef(gen_name));
					found = true;

					break;
				}
			}

			if(!found)
			{
				final var message = "The companion object " + gen_name + " could not be found in class " + ruby.owner.describe();
				final var warning = new Message(message, Spans.Span.empty());

				reporting.warning(warning);
			}
		}

		final var type = AbstractNode.TYPE;
		final var cited = ((ValueInfoImpl)builder.findTypeParameter(type)).originName;
		// No locator is made when the type parameter has no originName.
		final Locator enclosing = cited != null ? Locator.create(cited, frames, cited) : null;
		final var typename = ruby.getType().describe();
		final var outer = ruby.getTypeArgument();
		// Three forms: the simple name when the type argument carries a value; the qualified name
		// when there is neither a type argument nor a target; otherwise the qualified name with a
		// leading dot.
		final var simple = outer != null && outer.getValue() != null ? Names.simple(typename) : outer == null && ruby.getTarget() == null ? Names.qualified(typename) : "." + Names.qualified(typename);

		final var deprecated = builder.name.equals(simple) || enclosing != null && builder.name.equals(enclosing.getName());
		final var flags = builder.getAccess();
		final var name = builder.name;
		final var mapped_names = ((ValueInfoImpl)builder.findTypeParameter(type)).moduleName;
		final var names = RuleEntry.fromList(builder.getFields(), frames, reporting);
		final var methods = nodes.build();
		final var active = builder.getMethods();
		final var owner = Buffer2.builder();

		for(final var annotation : active)

			owner.add(ModuleNode.build(annotation, frames, reporting));

		final var fields = owner.build();
		final var subclasses = builder.getInterfaces();
		final var attributes = Buffer2.builder();

		// For "a.B" the lookup name is "a$B"; addOuterName turns it back into dots on emit.
		for(final String subclass : subclasses)

			attributes.add(Locator.create(subclass.replace('.', '$'), frames, subclass));

		final var permitted_subclasses = attributes.build();
		final var components = builder.getNestMembers();
		final var owner0 = Buffer2.builder();

		for(final String component : components)
		{
			// For owner "p/R" and nested class "x" the lookup name is "p/R$x".
			final var fqcn = ruby.owner.getInternalName() + "$" + component;

			owner0.add(Locator.create(fqcn, frames, component));
		}

		// Slots by position: gen_name gets moduleName, innerClasses the field entries, fields the
		// method nodes, bundle_name the interfaces, attributes the nest members and nestHost the
		// model's signature.
		final var result = new ClassBuilder(flags, name, deprecated, mapped_names, the_constant_pool, names, methods, fields, permitted_subclasses, owner0.build(), builder.getPermittedSubclasses(), Requirements.create(builder.getRecordComponents()), enclosing, signature, ReturnSpec.convert(((ValueInfoImpl)builder.findTypeParameter(type)).localDelegatedProperties, frames, reporting), symbols, builder.getSignature(), ModuleNode.build(builder.getEnclosingMethod(), frames, reporting), fixed_blanket, ((ValueInfoImpl)builder.findTypeParameter(type)).jvmFlags);
		
		return result;
	}


	/**
	 * Adds the given binary name, in dotted form, as a permitted subclass.
	 */
	public static
	void addOuterName
	(
		final ClassModel builder, 
		final String uri
	)
	{

		// A null name adds nothing; otherwise '$' becomes '.', which undoes the conversion done in
		// build.
		if(uri != null)
		{
			builder.addInterface(uri.replace('$', '.'));
		}
	}


	/**
	 * Rebuilds the class model from the stored parts against the renamed types in context. The
	 * returned flag is true when any step reports a change or when fixed_blanket is not complete
	 * with respect to the constructor-carrying elements found now.
	 */
	@Override
	public final 
	Serialized buildFragments
	(
		final Frame head, 
		final ClassContext root,
		final Config context
	)
	{
		final var system = new ClassModel();
		system.setAccess(access);

		final var wrapped_type = head.owner;
		final var the_center_name = wrapped_type.descriptor;
		final var renamed = context.lookupTagName(wrapped_type);

		// The class counts as changed when its descriptor was renamed.
		var mutated = !the_center_name.equals(renamed);

		// The stored name is reused unless build marked it as derived.
		if(!deprecated)
		{
			system.name = this.name;
		}
		else
		{
			String name = null;

			// The enclosing locator's rewritten name takes priority; if it yields null, the name
			// is derived from the renamed descriptor.
			if(enclosing != null && this.name.equals(enclosing.getName()))
			{
				final Holder<String> box_name = new Holder<>();
				enclosing.rewrite((Consumer<String>)box_name::set, root, context, null);

				if(box_name.get() != null)
					name = box_name.get();
			}

			if(name == null)
			{
				final var typename = root.getDescriptor().createTag(renamed).describe();
				final var path = head.getTypeArgument();
				// Same three-form rule as in build, applied to the renamed type.
				name = path != null && path.getValue() != null ? Names.simple(typename) : path == null && head.getTarget() == null ? Names.qualified(typename) : "." + Names.qualified(typename);
			}
			system.name = name;
			mutated |= !this.name.equals(name);
		}

		for(final Link shortcut : head.links())
		{
			if(shortcut.getKotlinInfo() instanceof CompanionRef companion)
			{
				mutated |= companion.emit(system, shortcut.getValue(), context);
			}
		}
		// Unattached handlers have no element, so null is passed.
		for(final var method : (List<ConstructorInfo>)methods)
			mutated |= method.emit(system, null, root, context);

		// Collects the methods that carry a constructor; compared with fixed_blanket when the result
		// is created.
		final var allocator = new RewriteContext(root);

		// Only elements whose info is a ConstructorInfo are emitted and recorded for the check at
		// the end.
		for(final Element method : head.elements())
		{
			if(method.getKotlinInfo() instanceof ConstructorInfo constructor)
			{
				mutated |= constructor.emit(system, method, root, context);
				allocator.add(method.value());
			}
		}

		mutated |= the_constant_pool.emit(system::visitAnnotation, system::visitInnerClass, system::visitException, head, root, context, allocator);

		for(final var method : (List<RuleEntry>)innerClasses)
		{
			mutated |= method.matches(system::addField, root, context);
		}

		for(final var method : (List<ModuleNode>)fields)
		{
			// A method node that resolves to the frame's own type is left out of the output and
			// counts as a change.
			if(head.getType() != method.lookupSymbol(root.getTransformer()))
				mutated |= method.apply(system::addMethod, root, context);

			else
				mutated = true;
		}

		for(final var method : (List<Locator>)attributes)
		{
			final Holder<String> box = new Holder<>();
			final var rewritten = method.rewrite((Consumer<String>)box::set, root, context, null);

			if(box.get() != null)
			{
				
				// A rewritten "p/R$y" yields "y"; a name without '$' gives index -1 and is kept
				// whole. An unrewritten locator adds its original name.
				if(rewritten)
				{
					final var name = box.get();
					final var index = name.lastIndexOf('$');
					system.addNestMember(name.substring(index + 1));
				}
				else
					system.addNestMember(method.getInterface());
			}
			// A rewrite counts as a change even when it produced no name to add.
			mutated |= rewritten;
		}

		for(final var method : (List<Locator>)bundle_name)
		{
			mutated |= method.rewrite((Consumer<String>)value -> addOuterName(system, value), root, context, null);
		}

		// Enum entries are copied unchanged and never mark the result as changed.
		system.getPermittedSubclasses().addAll(permitted_subclasses);
		mutated |= marker.emit(system::addRecordComponent);

		// An inline class's underlying property and type are written only when both are present.
		if(nestHost != null && module_name != null)
		{
			system.setSignature(nestHost);
			mutated |= module_name.apply(system::createEnclosingMethod, root, context);
		}

		// The fresh model's type-parameter node gets position, name, enclosing name and
		// declarations before notifyParents runs.
		final var assign = (AbstractNode)system.findTypeParameter(AbstractNode.TYPE);
		assign.setPosition(statement);
		assign.writeName(gen_name);


		// A null rewritten name leaves the name that was just written unchanged.
		mutated |= enclosing == null ? false : enclosing.rewrite((Consumer<String>)value -> setNameIfPresent(assign, value), root, context, null);
		mutated |= next.apply((name, type, object, public_access) -> assign.declare(name, type, object, public_access), root, context);
		assign.notifyParents();
		final var tracked = new MetadataWriter();
		system.visitTo(tracked);

		return Serialized.of(tracked.write().data(), mutated || !fixed_blanket.isComplete(allocator, root));
	}


	/**
	 * Hands the resolver to the handlers, constant pool, field entries, method nodes, interface
	 * and nest-member locators, delegated properties and enclosing locator, in that order.
	 */
	@Override
	public final 
	void collectInto(final Resolver resolver)
	{
		Lists.accept(methods, (Function<ConstructorInfo, Consumer>)h -> toHandlerConsumer(h), resolver);
		the_constant_pool.accept(resolver);
		Lists.accept(innerClasses, (Function<RuleEntry, Consumer>)m -> toRuleConsumer(m), resolver);
		Lists.accept(fields, (Function<ModuleNode, Consumer>)m -> toModuleConsumer(m), resolver);
		Lists.accept(bundle_name, (Function<Locator, Consumer>)m -> toLocatorConsumer(m), resolver);
		Lists.accept(attributes, (Function<Locator, Consumer>)m -> toExtraConsumer(m), resolver);
		next.accept(resolver);

		if(enclosing != null)
			enclosing.accept(resolver);
	}

	public static
	void setNameIfPresent
	(
		final AbstractNode scope, 
		final String name    
	)
	{

		if(name != null)
			scope.setName(name);
	}


	/**
	 * Each adapter exposes an element's accept as a Consumer<Resolver>, so Lists.accept in
	 * collectInto can apply the resolver to every list entry.
	 */
	public static 
	Consumer<Resolver> toLocatorConsumer(final Locator m)
	{ 
		return m::accept;
	}

	public static 
	Consumer<Resolver> toHandlerConsumer(final ConstructorInfo m)
	{ 
		return m::accept;
	}

	public static 
	Consumer<Resolver> toRuleConsumer(final RuleEntry m)
	{ 
		return m::accept;
	}
	public static 
	Consumer<Resolver> toExtraConsumer(final Locator m)
	{ 
		return m::accept;
	}
	public static 
	Consumer<Resolver> toModuleConsumer(final ModuleNode m)
	{ 
		return m::accept;
	}

	/**
	 * Returns the signature argument of build; the model's own signature is held in nestHost.
	 * getIndices returns the stored symbols array itself.
	 */
	public final String getSignature(){ return signature; }
	public final int[] getIndices(){ return name_dl_ids; }
}
