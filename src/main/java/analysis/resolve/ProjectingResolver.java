/*
 * Resolves tags by running them through the compiled unit's transform with the provider's
 * toPackage mapping. toPackage returns the whole resulting source, while lookup takes only its
 * next item as the frame.
 */
package analysis.resolve;

import java.util.function.Function;

import app.binding.CompiledUnit;
import app.collect.ItemSource;
import app.collect.MapTransformer;

public final class ProjectingResolver implements Resolver {
  public final MapTransformer source;
  public final TypeVisitorBase provider;

  @Override
  public final Frame lookup(Tag key) {
    return source.transform(key, (Function<Tag, ItemSource>) provider::toPackage).nextItem();
  }

  public ProjectingResolver(CompiledUnit source, TypeVisitorBase provider) {
    this.source = source;
    this.provider = provider;
  }

  @Override
  public final Descriptor getContext() {
    return provider.context;
  }

  @Override
  public final ItemSource toPackage(Tag context) {
    return source.transform(context, (Function<Tag, ItemSource>) provider::toPackage);
  }
}
