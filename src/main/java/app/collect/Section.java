/*
 * An immutable bundle of everything one section needs: context, config, page stream, method list,
 * layout, options and footer. All fields are set once in the constructor, and the method list is
 * kept as given.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;

/** A section of the methods of merged classes, as SectionWriter splits them by code size. */
public final class Section {
    public final ClassContext context;
    public final Config config;
    public final PageList stream;
    public final List methods;
    public final FlowGraph2 layout;
    public final Options options;
    public final Footer footer;

    public Section(ClassContext context, Config config, PageList stream, List methods, FlowGraph2 layout,
            Options options, Footer footer) {
        this.context = context;
        this.config = config;
        this.stream = stream;
        this.methods = methods;
        this.layout = layout;
        this.options = options;
        this.footer = footer;
    }
}
