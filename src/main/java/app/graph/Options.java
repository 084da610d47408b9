package app.graph;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.PathResolver;
import analysis.resolve.Resolution;
import analysis.resolve.Unique;

/**
 * The reachability graph: the methods reached from roots through the calls that each reached
 * method makes, the classes that hold them, and the reason that first reached each method. A
 * call reaches the method it resolves to and, for a virtual call, the methods of program
 * subtypes that override it.
 */
public final class Options {
    public final ClassContext<?> context;
    private final PathResolver resolver;
    private final Mapper mapper;
    private final VisitTracker tracker;
    private final Deque<Unique> worklist = new ArrayDeque<>();
    private final Set<ElementInfo> liveTypes = new LinkedHashSet<>();
    private final Map<Element, Node> reasons = new LinkedHashMap<>();
    private Node current = NullNodeFactory.getInstance();

    public Options(ClassContext<?> context) {
        this.context = context;
        this.resolver = new PathResolver(context::lookup, context.descriptor());
        this.mapper = context.getMapper();
        this.tracker = new VisitTracker(this, this::keep);
    }

    private void keep(Element element, Node reason) {
        reasons.putIfAbsent(element, reason);
        reason.visitNode(new Item(element));
    }

    /** Reaches the method for the current reason; a method reached for the first time is traced. */
    public void use(Unique target) {
        if (tracker.markVisited(current, target)) {
            worklist.add(target);
        }
    }

    public static void record(Options graph, ElementInfo owner) {
        graph.liveTypes.add(owner);
    }

    /** Reaches the root as the named rule keeps it, then all that the calls imply. */
    public void addRoot(String rule, Unique root) {
        current = new ReasonNode(rule);
        new TargetHolder(root).apply(this);
        while (!worklist.isEmpty()) {
            Unique caller = worklist.poll();
            current = new ReasonNode(caller.toString());
            for (Key call : caller.element().getCalls()) {
                for (Unique target : targets(call)) {
                    new TargetHolder(target).apply(this);
                }
            }
        }
    }

    private List<Unique> targets(Key call) {
        Resolution resolution = resolver.resolveKey(call);
        ElementInfo holder = ElementInfo.of(resolution.getFrame());
        if (!resolution.isFound()) {
            return Collections.emptyList();
        }
        List<Unique> targets = new ArrayList<>();
        Element method = resolution.getTarget();
        if (holder != null) {
            targets.add(new Unique(holder, method));
        }
        if (method.isVirtual()) {
            for (Frame frame : context.getFrames()) {
                Element override = frame.rule.find(call.namespace, call.name);
                if (frame != holder && frame.isProgram() && override != null && !override.isAbstract()
                        && override.isVirtual() && mapper.isSubtype(frame.type, call.tag)) {
                    targets.add(new Unique((ElementInfo) frame, override));
                }
            }
            targets.sort((a, b) -> a.getKey().compareTo(b.getKey()));
        }
        return targets;
    }

    public boolean isReached(Element method) {
        return tracker.contains(method);
    }

    /** The methods reached, in the order they were first reached. */
    public List<Element> getReached() {
        return new ArrayList<>(reasons.keySet());
    }

    public Set<ElementInfo> getLiveTypes() {
        return Collections.unmodifiableSet(liveTypes);
    }

    /** The reason that first reached the method, or null if it was not reached. */
    public Node why(Element method) {
        return reasons.get(method);
    }
}
