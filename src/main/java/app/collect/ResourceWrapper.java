/*
 * Wraps a Resource to override its name, passing source and byte stream requests through to the
 * wrapped resource.
 */
package app.collect;

import app.io.Resource;
import app.collect.Spans.Span;
import java.io.InputStream;

public final class ResourceWrapper implements Resource {
   public final String name;
   public final Resource delegate;

   public ResourceWrapper(String name, Resource delegate) {
      this.name = name;
      this.delegate = delegate;
   }

   @Override
   public final String getName() {
      // A null name falls back to the delegate's own name.
      return this.name != null ? this.name : this.delegate.getName();
   }

   @Override
   public final Span getSource() {
      return this.delegate.getSource();
   }

   @Override
   public final InputStream getByteStream() {
      return this.delegate.getByteStream();
   }
}
