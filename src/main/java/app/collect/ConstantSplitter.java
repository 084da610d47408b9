package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

@SuppressWarnings({ "rawtypes","unchecked" })
public final class ConstantSplitter {

	public final ClassContext body;

	public final FlowGraph blockGraph;

	public final Factory factory;

	// Holds cached constant producers keyed by the identity of the discarded instruction's output.
	// It is non-null only during transformBodies and is cleared after each block.
	public IdentityHashMap replacements = null;

	// Walks the blocks in transformBodies and is handed to splitBlock. It is null outside that
	// walk.
	public BlockIterator unitIterator = null;

	// The pass operates on this body, graph and factory; the two mutable fields below are set only
	// while transformBodies runs.
	public ConstantSplitter(ClassContext body, FlowGraph blockGraph, Factory factory) {
		this.body = body;
		this.blockGraph = blockGraph;
		this.factory = factory;
	}

	// Sends the instruction's input through a new slot with index 0 and appends a copy from that
	// slot.
	public final void rewriteFieldAccess(Tag location, AbstractInstruction instruction, Emitter emitter) {
		IndexedSlot slot = IndexedSlot.create(factory.rewriteFieldValue(location), 0, body);
		BasicBlock owner = instruction.getBlock();
		BasicBlock target = owner;
		Emitter targetEmitter = emitter;
		// A marked instruction in a loop header gets its copy in a block split off from the
		// header, not in the header itself.
		if (target.isLoopHeader() && instruction.isMarked()) {
			target = targetEmitter.splitBlock(blockGraph, unitIterator);
			targetEmitter = target.emitter(blockGraph);
		}
		instruction.rewireInput(slot);
		AbstractInstruction copy = new CopyInstruction(slot);
		Position n = instruction.getNode();
		copy.setBlock(target);
		copy.setNode(n);
		targetEmitter.add(copy);
	}

	// Concrete values become a new constant of the same kind that writes tempResult. Other values
	// become an Edge from the value. A concrete producer of any other kind throws.
	public static AbstractInstruction wrapConstant(IndexedSlot tempResult, Block value) {
		if (value.isConcrete()) {
			AbstractInstruction producer = value.getDefiningInstruction();
			AbstractInstruction constant;
			if (producer.isNumeric()) {
				constant = new NumericConstant(tempResult, producer.asNumeric().getValue());
			}
			else if (producer instanceof StringConstant) {
				constant = new StringConstant(tempResult, producer.asString().iterate());
			}
			else if (producer instanceof ClassConstant) {
				ClassConstant literal = producer.constant();
				constant = new ClassConstant(tempResult, literal.iterate(), literal.getFlags());
			}
			else if (producer instanceof NullConstant) {
				constant = new NullConstant(tempResult, producer.getLiteral().getFlags());
			}
			else {
				throw new ValidationException("Unexpected constant value: " + value);
			}
			return constant;
		}
		return new Edge(tempResult, value);
	}

	// For each edge i of a block with clusters, this inserts moves before the successor's last
	// instruction. Only repeated clusters whose slot differs from the slot of their i-th input get
	// a move.
	public final void specializeBranches(RegisterAllocator registerMap) {
		for (BasicBlock v : blockGraph.body) {
			if (!v.getClusters().isEmpty()) {
				assert !(v.getTerminator() instanceof Phi);
				for (int i = 0; i < v.getSuccessors().size(); i++) {
					BasicBlock successor = (BasicBlock)v.getSuccessors().get(i);
					List<Cluster> clusters = v.getClusters();
					List<PendingUse> uses = new ArrayList<PendingUse>(clusters.size());
					Iterator<Cluster> itr = clusters.iterator();
					while (itr.hasNext()) {
						Cluster cluster = itr.next();
						if (!cluster.isRepeated()) {
							continue;
						}
						Block use = cluster.getIndex(i);
						// only values that land in a different slot need a move on this edge
						if (registerMap.slotOf(cluster) != registerMap.slotOf(use)) {
							PendingUse assignment = new PendingUse(cluster, use);
							uses.add(assignment);
						}
					}
					// Steping back over the last instruction makes every add below land in front
					// of it.
					ListIterator emitter = successor.emitterAt(blockGraph, successor.getInstructions().size());
					AbstractInstruction last = (AbstractInstruction)emitter.previous();
					assert successor.getLastInstruction() == last;
					Position node = last.getNode();
					int size = uses.size();
					List<IndexedSlot> adapterSlots = new ArrayList<IndexedSlot>(size);
					// Gives each temporary on this edge its own index, from 0 to size - 1.
					int counter = 0;
					// first copy every incoming value into a temporary slot ...
					for (PendingUse assignment : uses) {
						IndexedSlot temp = IndexedSlot.create(factory.createValue(assignment.cluster), counter++, body);
						AbstractInstruction copy = wrapConstant(temp, assignment.block);
						copy.setBlock(assignment.cluster.getBlock());
						copy.setNode(node);
						emitter.add(copy);
						adapterSlots.add(temp);
						// From here on the cluster gets this input through the temporary, not
						// directly.
						assignment.block.detach(assignment.cluster);
					}
					// ... then move the temporaries into their targets in reverse order
					for (int j = size - 1; j >= 0; j--) {
						PendingUse assignment = uses.get(j);
						IndexedSlot temp = adapterSlots.get(j);
						Proxy phi = new Proxy(assignment.cluster);
						Wire wire = new Wire(temp, phi);
						wire.setBlock(assignment.cluster.getBlock());
						wire.setNode(node);
						emitter.add(wire);
						assignment.cluster.replaceWith(phi);
					}
				}
				// Slots are refreshed once, after every successor edge of this block has its
				// moves.
				registerMap.refresh(v, v.getClusters());
			}
		}
		// Block state is reset only after the whole graph is processed.
		blockGraph.body.forEach(BasicBlock::resetState);
	}

	// A forwarded constant is either cached for re-emission at its uses, dropping this
	// instruction, or kept and given a slot.
	public final void rewriteStatement(AbstractInstruction instruction, Emitter emitter) {
		if (!instruction.isSplittable()) {
			return;
		}
		assert !(instruction.getOutput() instanceof IndexedSlot);
		if (instruction.isForwarded()) {
			AbstractInstruction producer = instruction.getSource();
			BasicBlock owner = instruction.getBlock();
			Block result = producer.getOutput();
			// a value used outside the current block cannot be cached
			boolean remat = result.isLoopHeader() || result.getUseCount() > 0;
			if (!remat) {
				iterationLoop:
				for (AbstractInstruction user : result.getUsers()) {
					if (user.getBlock() != owner) {
						remat = true;
						break iterationLoop;
					}
				}
			}
			boolean cached = false;
			if (!remat) {
				// With a single reference it is always cached. With more, kinds 1 to 3 and
				// non-numeric constants are cached. A long is cached only for 0 or 1 (5 is kept),
				// and a double only for 0.0 or 1.0 (2.5 is kept).
				if (result.getRefCount() > 1) {
					boolean cheap;
					if (producer.isNumeric()) {
						NumericConstant constant = producer.asNumeric();
						switch (KindSwitch.$SwitchMap$app$collect$ConstantKind[producer.getKind().ordinal()]) {
						case 1:
						case 2:
						case 3:
							cheap = false;
							break;
						case 4:
							long longValue = constant.getLongValue();
							cheap = (longValue == 0L) || (longValue == 1L) ? false : true;
							break;
						case 5:
							double doubleValue = constant.getDoubleValue();
							cheap = (doubleValue == 0.0D) || (doubleValue == 1.0D) ? false : true;
							break;
						default:
							throw new ValidationException();
						}
					}
					else {
						assert (producer instanceof NullConstant) || (producer instanceof ReferenceConstant) || (producer instanceof DynamicConstant) || (producer instanceof StringConstant) || (producer instanceof ClassConstant);
						cheap = false;
					}
					cached = !cheap;
				}
				else {
					cached = true;
				}
			}
			if (cached) {
				assert !(producer instanceof ClassConstant) || producer.getOutput().getRefCount() == 1;
				// replaceConstantArgs looks this entry up to re-emit the producer where the value
				// is used.
				replacements.put(instruction.getOutput(), producer);
				instruction.getOutput().markConsumed();
				emitter.discard();
				return;
			}
			// A constant that is kept must have a fixed output, so it takes the Wire branch below.
			assert instruction.getOutput().isFixed();
		}
		Block temp;
		if (!instruction.getOutput().isFixed()) {
			temp = instruction.getOutput();
			IndexedSlot slot = IndexedSlot.create(factory.createValue(temp), 0, body);
			BasicBlock owner = instruction.getBlock();
			BasicBlock target = owner;
			Emitter targetEmitter = emitter;
			if (target.isLoopHeader() && instruction.isMarked()) {
				target = targetEmitter.splitBlock(blockGraph, unitIterator);
				targetEmitter = target.emitter(blockGraph);
			}
			instruction.rewireInput(slot);
			AbstractInstruction copy = new CopyInstruction(slot);
			Position n = instruction.getNode();
			copy.setBlock(target);
			copy.setNode(n);
			targetEmitter.add(copy);
		}
		else {
			Block result = instruction.getOutput();
			IndexedSlot r = IndexedSlot.create(factory.createValue(result), 0, body);
			// The wire links the new slot to the input it replaces.
			Block temp2 = instruction.rewireInput(r);
			Wire wire = new Wire(r, temp2);
			instruction.addFreshInput(wire);
			BasicBlock owner = instruction.getBlock();
			BasicBlock target = owner;
			Emitter targetEmitter = emitter;
			boolean continuation = instruction.getBlock().isLoopHeader();
			if (continuation && instruction.isMarked()) {
				target = targetEmitter.splitBlock(blockGraph, unitIterator);
				targetEmitter = target.emitter(blockGraph);
			}
			Position n = instruction.getNode();
			wire.setBlock(target);
			wire.setNode(n);
			targetEmitter.add(wire);
			// In a loop header, an unmarked instruction splits the block after its wire. The block
			// iterator is then stepped back one place.
			if (continuation && !instruction.isMarked()) {
				targetEmitter.splitBlock(blockGraph, unitIterator);
				unitIterator.previous();
			}
		}
	}

	// Every operand, constant or not, is moved into its own temporary with indices 0, 1, 2 and so
	// on. Stepping back puts the copies before the instruction; the closing next() leaves the
	// cursor after it again.
	public final void replaceConstantArgs(AbstractInstruction instruction, Emitter emitter) {
		emitter.previous();
		int slotIndex = 0;
		for (int argIndex = 0; argIndex < instruction.getOperands().size(); argIndex++) {
			Block constant = (Block)instruction.getOperands().get(argIndex);
			IndexedSlot temp = IndexedSlot.create(factory.createValue(constant), slotIndex++, body);
			assert replacements != null;
			AbstractInstruction prior = (AbstractTypedKey)replacements.get(constant);
			// A cached producer is re-created here, right next to the use, rather than read from
			// its discarded definition.
			if (prior != null) {
				int typeId = AbstractTypedKey.TYPE_ID;
				AbstractInstruction copy;
				if (prior instanceof NullConstant) {
					copy = NullConstant.rewrite(temp, prior.getLiteral());
				}
				else if (prior instanceof ReferenceConstant) {
					copy = ReferenceConstant.rewrite(temp, prior.getSymbolValue());
				}
				else if (prior instanceof DynamicConstant) {
					copy = DynamicConstant.rewrite(temp, prior.allocate());
				}
				else if (prior.isNumeric()) {
					copy = NumericConstant.copyOf(temp, prior.asNumeric());
				}
				else if (prior instanceof StringConstant) {
					copy = StringConstant.rewrite(temp, prior.asString());
				}
				else if (prior instanceof ClassConstant) {
					copy = ClassConstant.rewrite(temp, prior.constant());
				}
				else {
					throw new ValidationException();
				}
				BasicBlock owner = instruction.getBlock();
				Position n = instruction.getNode();
				copy.setBlock(owner);
				copy.setNode(n);
				emitter.add(copy);
			}
			else {
				AbstractInstruction copy = wrapConstant(temp, constant);
				BasicBlock owner = instruction.getBlock();
				Position n = instruction.getNode();
				copy.setBlock(owner);
				copy.setNode(n);
				emitter.add(copy);
			}
			instruction.setOperand(argIndex, temp);
		}
		emitter.next();
	}

	public final void transformBodies() {
		replacements = new IdentityHashMap();
		unitIterator = blockGraph.blockIterator();
		while (unitIterator.hasNext()) {
			BasicBlock graph = (BasicBlock)unitIterator.next();
			Emitter emitter = graph.emitter(blockGraph);
			while (emitter.hasNext()) {
				AbstractInstruction instruction = emitter.next();
				instruction.rewrite(emitter, this);
			}
			// Cached entries hold only for the block they came from, because caching required
			// every user to be in that block.
			replacements.clear();
		}
		replacements = null;
		unitIterator = null;
	}
}
