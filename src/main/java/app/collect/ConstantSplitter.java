/*
 * Lowers a block graph's values into explicit slots by inserting copy instructions.
 * transformBodies walks every block and every instruction, passing each instruction the emitter
 * and this splitter through rewrite. The per-instruction methods read replacements and
 * unitIterator, which are set only during that walk. rewriteStatement records single-block
 * constants in replacements, and replaceConstantArgs gives each argument a fresh copy of them.
 * specializeBranches separately turns phi clusters into copies placed at the end of each
 * predecessor.
 */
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

	public final FrameValues factory;

	// Maps a value whose producer was cached in the current block to that producer; created by
	// transformBodies, cleared after each block so a cached producer never serves another block,
	// and null outside the walk.
	public IdentityHashMap replacements = null;

	// Block iterator of the running transformBodies walk, handed to splitBy when a block is split
	// and stepped back in rewriteStatement; null outside that walk.
	public BlockIterator unitIterator = null;

	public ConstantSplitter(ClassContext body, FlowGraph blockGraph, FrameValues factory) {
		this.body = body;
		this.blockGraph = blockGraph;
		this.factory = factory;
	}

	// Retargets the instruction's result to a slot keyed by the interned canonical form of
	// location at index 0, then adds a Pop of that slot through the emitter, or through the
	// split-off block's emitter when a split happens.
	public final void rewriteFieldAccess(Tag location, AbstractInstruction instruction, Emitter emitter) {
		IndexedSlot slot = IndexedSlot.create(factory.intern(factory.canonicalTag(location)), 0, body);
		BasicBlock owner = instruction.getOwner();
		BasicBlock target = owner;
		Emitter targetEmitter = emitter;
		// An instruction that may throw, in a block with catch handlers, gets its copy in a block
		// split off after it, so that it ends its block.
		if (!target.handlers.values.isEmpty() && instruction.canThrow()) {
			target = targetEmitter.splitBy(blockGraph, unitIterator, true);
			targetEmitter = target.iteratorFor(blockGraph);
		}
		instruction.setBlock(slot);
		AbstractInstruction copy = new Pop(slot);
		ChainNode n = instruction.getSpec();
		copy.owner = target;
		copy.setLine(n);
		targetEmitter.add(copy);
	}

	// Builds an instruction that fills tempResult: for a constant value, a fresh copy of its
	// producer aimed at tempResult (numeric through its long value, string, class literal with
	// flags, or null with flags); for any other value, an Edge from value. A constant whose
	// producer is none of those four kinds throws ValidationException.
	public static AbstractInstruction wrapConstant(IndexedSlot tempResult, Block value) {
		if (value.isConstant()) {
			AbstractInstruction producer = value.operand();
			AbstractInstruction constant;
			if (producer.isConstant()) {
				constant = new NumericConstant(tempResult, producer.constant().asLong());
			}
			else if (producer instanceof StringLoad) {
				constant = new StringLoad(tempResult, ((StringLoad) producer).iterate());
			}
			else if (producer instanceof ClassConstant) {
				ClassConstant literal = (ClassConstant) producer;
				constant = new ClassConstant(tempResult, literal.iterate(), literal.getFlags());
			}
			else if (producer instanceof NullConstant) {
				constant = new NullConstant(tempResult, ((NullConstant) producer).getFlags());
			}
			else {
				throw new ValidationException("Unexpected constant value: " + value);
			}
			return constant;
		}
		return new Edge(tempResult, value);
	}

	// For each block with phis and each incoming edge i, every repeated cluster whose slot differs
	// from its i-th operand's slot gets a move placed before that predecessor's terminator.
	// Afterwards the block's phis are registered as slots, and once all blocks are done every
	// block's state is reset.
	public final void specializeBranches(RegisterAllocator registerMap) {
		for (BasicBlock v : blockGraph.blocks) {
			if (!v.phis.isEmpty()) {
				assert !v.isExceptional();
				for (int i = 0; i < v.getPredecessors().size(); i++) {
					// The i-th predecessor; operand i of each cluster is the value that arrives
					// along this edge.
					BasicBlock successor = v.getPredecessors().get(i);
					List<Cluster> clusters = v.phis;
					List<PendingUse> uses = new ArrayList<PendingUse>(clusters.size());
					Iterator<Cluster> itr = clusters.iterator();
					while (itr.hasNext()) {
						Cluster cluster = itr.next();
						if (!cluster.isRepeated()) {
							continue;
						}
						Block use = cluster.operands.get(i);
						// only values that land in a different slot need a move on this edge
						if (registerMap.slotOf(cluster) != registerMap.slotOf(use)) {
							PendingUse assignment = new PendingUse(cluster, use);
							uses.add(assignment);
						}
					}
					// Starts at the end and steps back over the last instruction, which must be
					// the predecessor's terminator, so each add lands ahead of it.
					ListIterator emitter = successor.iteratorFrom(blockGraph, successor.instructions().size());
					AbstractInstruction last = (AbstractInstruction)emitter.previous();
					assert successor.getFlags() == last;
					ChainNode node = last.getSpec();
					int size = uses.size();
					List<IndexedSlot> adapterSlots = new ArrayList<IndexedSlot>(size);
					int counter = 0;
					// first copy every incoming value into a temporary slot ...
					for (PendingUse assignment : uses) {
						// Temporaries are numbered per edge; with two moving clusters this emits
						// temp0 from a, temp1 from b, then cluster1 from temp1 and cluster0 from
						// temp0, so no cluster slot is written before every incoming value has
						// been read.
						IndexedSlot temp = IndexedSlot.create(factory.valueOf(assignment.cluster), counter++, body);
						AbstractInstruction copy = wrapConstant(temp, assignment.block);
						copy.owner = assignment.cluster.getBlock();
						copy.setLine(node);
						emitter.add(copy);
						adapterSlots.add(temp);
						// The operand is now read through the temporary, so its phi-user link to
						// the cluster is dropped; the wire below is recorded as the cluster's user
						// instead.
						assignment.block.phiUsers.remove(assignment.cluster);
					}
					// ... then move the temporaries into their targets in reverse order
					for (int j = size - 1; j >= 0; j--) {
						PendingUse assignment = uses.get(j);
						IndexedSlot temp = adapterSlots.get(j);
						FixedSlot phi = new FixedSlot(assignment.cluster);
						Wire wire = new Wire(temp, phi);
						wire.owner = assignment.cluster.getBlock();
						wire.setLine(node);
						emitter.add(wire);
						assignment.cluster.users.add(wire);
					}
				}
				registerMap.addBlockSlots(v, v.phis);
			}
		}
		blockGraph.blocks.forEach(BasicBlock::resetState);
	}

	// Does nothing when the instruction has no result. A typed result used only in this block is
	// cached in replacements instead of getting a slot, unless it has several users and is a long
	// or double other than 0 or 1: a long 7 used twice stays uncached, while a long 0 used twice,
	// or any constant used once, is cached. An uncached result gets a slot, filled by a Pop when
	// it is not repeated or linked to the original value by a Wire when it is.
	public final void rewriteStatement(AbstractInstruction instruction, Emitter emitter) {
		if (instruction.getBlock() == null) {
			return;
		}
		assert !(instruction.getBlock() instanceof IndexedSlot);
		if (instruction.isTyped()) {
			AbstractInstruction producer = instruction.asTyped();
			BasicBlock owner = instruction.getOwner();
			Block result = producer.getBlock();
			// a value used outside the current block cannot be cached
			boolean remat = !result.phiUsers.isEmpty() || result.local != null;
			if (!remat) {
				iterationLoop:
				for (AbstractInstruction user : result.users) {
					if (user.getOwner() != owner) {
						remat = true;
						break iterationLoop;
					}
				}
			}
			boolean cached = false;
			if (!remat) {
				if (result.users.size() > 1) {
					boolean cheap;
					if (producer.isConstant()) {
						NumericConstant constant = producer.constant();
						switch (KindSwitchMaps.$SwitchMap$app$collect$Kind[producer.constant().getKind().ordinal()]) {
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
						assert (producer instanceof NullConstant) || (producer instanceof ReferenceConstant) || (producer instanceof DynamicLoad) || (producer instanceof StringLoad) || (producer instanceof ClassConstant);
						cheap = false;
					}
					// cheap being true means the value is not cached, so its several users reach
					// it through a slot.
					cached = !cheap;
				}
				else {
					cached = true;
				}
			}
			if (cached) {
				assert !(producer instanceof ClassConstant) || producer.getBlock().users.size() == 1;
				// Later arguments in this block find the producer here and get their own copy from
				// replaceConstantArgs; the value's users are cleared and the emitter invalidated.
				replacements.put(instruction.getBlock(), producer);
				instruction.getBlock().users.clear();
				emitter.invalidate();
				return;
			}
			assert instruction.getBlock().isRepeated();
		}
		Block temp;
		if (!instruction.getBlock().isRepeated()) {
			temp = instruction.getBlock();
			IndexedSlot slot = IndexedSlot.create(factory.valueOf(temp), 0, body);
			BasicBlock owner = instruction.getOwner();
			BasicBlock target = owner;
			Emitter targetEmitter = emitter;
			if (!target.handlers.values.isEmpty() && instruction.canThrow()) {
				target = targetEmitter.splitBy(blockGraph, unitIterator, true);
				targetEmitter = target.iteratorFor(blockGraph);
			}
			instruction.setBlock(slot);
			AbstractInstruction copy = new Pop(slot);
			ChainNode n = instruction.getSpec();
			copy.owner = target;
			copy.setLine(n);
			targetEmitter.add(copy);
		}
		else {
			Block result = instruction.getBlock();
			IndexedSlot r = IndexedSlot.create(factory.valueOf(result), 0, body);
			Block temp2 = instruction.getBlock();
			instruction.setBlock(r);
			Wire wire = new Wire(r, temp2);
			BasicBlock owner = instruction.getOwner();
			BasicBlock target = owner;
			Emitter targetEmitter = emitter;
			boolean continuation = !instruction.getOwner().handlers.values.isEmpty();
			if (continuation && instruction.canThrow()) {
				target = targetEmitter.splitBy(blockGraph, unitIterator, true);
				targetEmitter = target.iteratorFor(blockGraph);
			}
			ChainNode n = instruction.getSpec();
			wire.owner = target;
			wire.setLine(n);
			targetEmitter.add(wire);
			// In a block with catch handlers, an instruction that cannot throw splits the block after its wire. The block
			// iterator is then stepped back one place.
			if (continuation && !instruction.canThrow()) {
				targetEmitter.splitBy(blockGraph, unitIterator, true);
				unitIterator.previous();
			}
		}
	}

	// Gives each argument of the instruction its own temporary slot, numbered 0, 1, … in argument
	// order, and inserts a defining copy ahead of the instruction: a clone of the cached producer
	// from replacements when there is one, otherwise wrapConstant's copy or Edge. The instruction
	// then reads each argument from its temporary.
	public final void replaceConstantArgs(AbstractInstruction instruction, Emitter emitter) {
		// Steps back over the instruction just returned so the copies go in before it; the closing
		// next() moves past it again so the walk resumes after the instruction.
		emitter.previous();
		int slotIndex = 0;
		for (int argIndex = 0; argIndex < instruction.getArgs().size(); argIndex++) {
			Block constant = instruction.getArgs().get(argIndex);
			IndexedSlot temp = IndexedSlot.create(factory.valueOf(constant), slotIndex++, body);
			assert replacements != null;
			AbstractInstruction prior = (AbstractTypedKey)replacements.get(constant);
			if (prior != null) {
				int typeId = AbstractTypedKey.DEFAULT_FLAG;
				AbstractInstruction copy;
				if (prior instanceof NullConstant) {
					copy = NullConstant.rewrite(temp, (NullConstant) prior);
				}
				else if (prior instanceof ReferenceConstant) {
					copy = ReferenceConstant.rewrite(temp, (ReferenceConstant) prior);
				}
				else if (prior instanceof DynamicLoad) {
					copy = DynamicLoad.rewrite(temp, (DynamicLoad) prior);
				}
				else if (prior.isConstant()) {
					copy = NumericConstant.copyOf(temp, prior.constant());
				}
				else if (prior instanceof StringLoad) {
					copy = StringLoad.rewrite(temp, (StringLoad) prior);
				}
				else if (prior instanceof ClassConstant) {
					copy = ClassConstant.rewrite(temp, (ClassConstant) prior);
				}
				else {
					throw new ValidationException();
				}
				BasicBlock owner = instruction.getOwner();
				ChainNode n = instruction.getSpec();
				copy.owner = owner;
				copy.setLine(n);
				emitter.add(copy);
			}
			else {
				AbstractInstruction copy = wrapConstant(temp, constant);
				BasicBlock owner = instruction.getOwner();
				ChainNode n = instruction.getSpec();
				copy.owner = owner;
				copy.setLine(n);
				emitter.add(copy);
			}
			instruction.setOperand(argIndex, temp);
		}
		emitter.next();
	}

	// Sets replacements and unitIterator before any instruction's rewrite runs and nulls them at
	// the end, so the per-instruction methods only work inside this walk.
	public final void transformBodies() {
		replacements = new IdentityHashMap();
		unitIterator = blockGraph.blockIterator();
		while (unitIterator.hasNext()) {
			BasicBlock graph = unitIterator.next();
			Emitter emitter = graph.iteratorFor(blockGraph);
			while (emitter.hasNext()) {
				AbstractInstruction instruction = emitter.next();
				instruction.rewrite(emitter, this);
			}
			// Cached producers stay valid only within the block that produced them.
			replacements.clear();
		}
		replacements = null;
		unitIterator = null;
	}
}
