package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Resolution.Finder;
import analysis.resolve.Tag;
import app.graph.Types.Mapper;

public abstract class VisibilityChecker {
    private static final boolean assertionsOff;
    
    static {
        assertionsOff = true;
    }
    
    public static boolean canSkipOverride(ClassContext context, List candidate) {
        Descriptor descriptor = context.descriptor();
        Element member = (Element) candidate.get(0);
        if (member.isSynthetic() || member.isBridge()) return false;
        if (!assertionsOff && !member.isDeclared()) throw new AssertionError();

        Tag owner = member.owner().tag();
        Key key = descriptor.registry.resolver.resolve(owner, descriptor);

        if (context.overrides().isOverridden(key, candidate)) return false; 

        // Without a cached lookup there is nothing more to check.
        if (!context.lookup().isCached()) return true;

        Mapper mapper = context.lookup().mapper();
        if (mapper.entries.containsKey(key)) return false;

        Frame frame = mapper.find(owner);
        if (frame == null || !frame.isVisible(context)) return true;

        // Only a non-constant resolution rules the member out.
        Finder finder = mapper.locate(frame, key).finder();
        return finder == null || finder.resolution().flag().isConstant();
   }
}
