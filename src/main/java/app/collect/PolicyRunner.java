/*
 * Filters candidate merge groups through a list of ClassMergePolicy rules. Each rule may split a
 * group into several, and what one rule returns is the input of the next.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;

/**
 * Runs the class-merging rules in turn over groups of classes that may be merged; before the first
 * rule and after each one a group of fewer than two classes is dropped, since it merges nothing.
 */
public final class PolicyRunner {
    public final List<ClassMergePolicy> policies;

    public PolicyRunner(List<ClassMergePolicy> policies) {
        this.policies = policies;
    }

    public List<PageList> run(Collection<PageList> groups) {
        List<PageList> current = new ArrayList<>(groups);
        // Filtering before the first rule keeps singleton groups away from it. With an empty input
        // or no rules, only the groups of two or more classes are returned.
        current.removeIf(PageList::hasAtMostOne);
        for (ClassMergePolicy policy : policies) {
            List<PageList> next = new ArrayList<>();
            for (PageList group : current) {
                // A rule can return any number of groups for one input group; any returned group
                // with at most one class is dropped.
                for (PageList left : policy.apply(group)) {
                    if (!left.hasAtMostOne()) {
                        next.add(left);
                    }
                }
            }
            // Once no groups remain, later rules still run in the loop but receive nothing.
            current = next;
        }
        return current;
    }

    /** One line per group: its classes in order, as "[Lapp/A;, Lapp/B;]". */
    public static String print(Collection<PageList> groups) {
        StringBuilder out = new StringBuilder();
        for (PageList group : groups) {
            // Each group ends with a newline, so two groups print as two lines, and an empty group
            // prints as [] followed by a newline.
            StringJoiner line = new StringJoiner(", ", "[", "]\n");
            for (Object type : group) {
                line.add(type.toString());
            }
            out.append(line);
        }
        return out.toString();
    }
}
