package app.collect;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Merges clusters into the single branch that feeds their block, when every check below passes.
 */
public abstract class CycleMerger {
	public static boolean mergeChains(FlowGraph body) {
		return mergeAllChains(body);
	}

	/**
	 * Returns true if at least one cluster was merged in any block.
	 */
	public static boolean mergeAllChains(FlowGraph body) {
		boolean modified = false;

		for (var block : body.blocks) {
			// Snapshot taken before any merge, so later merges in this block don't change which
			// blocks count as incoming.
			var flowIn = new HashSet<>(block.getPredecessors());

			boolean localMod = true;

			// A merge changes the block's clusters and predecessors, so the scan repeats until a
			// full pass merges nothing.
			while (localMod) {
				localMod = false;

				nextCluster:
				for (var cluster : block.phis) {
					//Make sure that we can merge the cluster into the branch
					boolean clusters = true;
					// Every predecessor must end in a branch that resolves to this block; a single
					// other edge blocks all clusters here.
					for (var incoming : block.getPredecessors()) {
						if (!incoming.getFlags().isValid() || incoming.getFlags().getTarget() != block) {
							clusters = false;
							break;
						}
					}

					//We forbid inputs that rely on multiple predecessors.
					clusters = clusters
							&& (cluster.users.size() + cluster.phiUsers.size() == 1 && cluster.users.size() == 1)
							&& cluster.operands.stream().allMatch(b -> b.users.size() + b.phiUsers.size() == 1);

					if (clusters) {
						//The cluster's one reader must be a load whose value names no debug local
						var output = cluster.users.get(0);
						if (output == null || !(output instanceof Edge) || output.getBlock().local != null) {
							continue;
						}

						//Make sure that we have a forward path from the branch to the cluster output.
						//The weights of the instructions passed on the way must balance out to zero.
						var head = block;

						// Each instruction before the output subtracts its tail weight, failing if
						// below zero, then adds its head weight.
						int distance = 0;
						var pathSegment = new HashSet<BasicBlock>();

						walk:
						{
							path:
							while (head != null) {
								pathSegment.add(head);
								for (var instr : head.instructions()) {
									if (output == instr) {
										break walk;
									}

									if ((distance = distance - Weights.tailWeight(instr)) < 0) {
										break path;
									}

									distance = distance + Weights.headWeight(instr);
								}

								var term = head.getFlags();
								// The walk stops at a jump edge whose head was already visited, so
								// loops end instead of repeating.
								head = (term.isValid() && !pathSegment.contains(term.getTarget())) ? head.getFlags().getTarget() : null;
							}

							//Output not reached or weights went negative
							distance = Integer.MIN_VALUE;
						}

						if (distance != 0) {
							continue;
						}

						//Check if the cluster contains any copies of elements that affect the branch.
						//We achieve this by checking if they are live on input, by checking if the
						//pred of aliased values are in the flow
						//Ugly liveliness check
						for (var clusterBlock : cluster.operands) {
							// Every cluster block must hold a Wire from an original incoming
							// block, with weights balanced from that block's end back to it; any
							// other block skips the cluster.
							var instr = clusterBlock.instruction;
							if (instr != null && instr instanceof Wire && flowIn.contains(instr.getOwner())) {
								var incoming = instr.getOwner();
								var itr = incoming.instructions().listIterator(incoming.instructions().size() - 1);

								distance = 0;

								while (itr.hasPrevious()) {
									var passed = itr.previous();
									if (passed == instr) {
										break;
									}

									if ((distance = distance - Weights.headWeight(passed)) < 0) {
										distance = Integer.MIN_VALUE;
										break;
									}

									distance = distance + Weights.tailWeight(passed);
								}

								if (distance == 0) {
									continue;
								}
							}

							continue nextCluster;
						}

						modified |= localMod = true;

						// Wires are collected first because replaceOperand changes the cluster
						// being read.
						var branchCopy = new ArrayList<>();
						for (var clusterBlock : cluster.operands) {
							branchCopy.add((Wire) clusterBlock.instruction);
						}

						for (int i = 0; i < branchCopy.size(); i++) {
							var wire = (Wire) branchCopy.get(i);
							//Move the wire's target into the cluster
							cluster.replaceOperand(cluster.operands.get(i), wire.getOperand(0));
							wire.detach();
							wire.getOwner().instructions.remove(wire);
						}

						output.getBlock().replaceUsers(cluster);
						output.detach();
						output.getOwner().instructions.remove(output);

						cluster.dissolve();
					}
				}
			}
		}

		return modified;
	}
}
