/*
 * Renames class and resource entries and can rewrite resource contents, gated by rule sets read
 * from the configuration that remapper holds. shouldRelocate is the shared gate for resources,
 * while relocateClass checks the configuration's general rules itself. For a resource, the name
 * and the content are decided separately, each under its own rule set, and then merged into one
 * returned resource.
 */
package app.collect;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.function.Function;

import app.archive.ArchiveEntry;
import app.archive.ArchiveException;
import app.graph.Configuration;
import app.graph.Rules;
import app.io.Resource;
import app.parser.Config;
import errors.Fault;
import errors.Message;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import analysis.resolve.ProgramOptions;

public final class ResourceRelocator {

   public final Descriptor resourceFilter;
   public final ClassContext environment;
   public final NodeTransformer logger;
   public final ProgramOptions remapper;
   public final Config relocators;

   /**
    * Returns false when there is no configuration or when the rules chosen by scope are disabled.
    * Otherwise it is true only for names the rules accept that do not end in .class in any letter
    * case, so Foo.CLASS is refused even if the rules accept it.
    */
   public static boolean shouldRelocate(Resource location, ProgramOptions node,
         Function<Configuration, Rules> scope) {
      Configuration current = node.node();
      if (current == null) {
         // A missing configuration is expected only while the options are marked invalid.
         assert !node.state.valid;
         return false;
      } else {
         Rules rules = scope.apply(current);
         if (!rules.enabled()) {
            return false;
         } else {
            return !location.getName().toLowerCase().endsWith(".class")
                  && rules.accepts(location.getName());
         }
      }
   }

   /**
    * Returns null when there is no configuration or its rules reject the name. Otherwise it
    * returns a renamed entry pointing at the same location, keeping the old name if ClassRenamer
    * does not apply.
    */
   public final ArchiveEntry relocateClass(ArchiveEntry location) {
      if (remapper.node() == null) {
         assert !remapper.state.valid;
         return null;
      } else if (!remapper.node().rules().accepts(location.getName())) {
         return null;
      } else {
         var renamer = new ClassRenamer(this, location.getName());
         String newName = renamer.applies() ? renamer.newName() : location.getName();
         return ArchiveEntry.rename(newName, location.location());
      }
   }

   public final Resource relocateResource(Resource resource) {
      String name;
      if (shouldRelocate(resource, remapper,
            (n) -> n.serviceRules())) {
         Renamer renamer;
         // service descriptors are renamed by their own rules
         if (resource.getName().startsWith("META-INF/services/")) {
            renamer = new ServiceRenamer(this, resource.getName());
         } else {
            renamer = new ResourceRenamer(this, resource.getName());
         }

         if (renamer.applies()) {
            name = renamer.newName();
         } else {
            name = resource.getName();
         }
      } else {
         name = resource.getName();
      }

      assert name != null;

      byte[] content;
      if (shouldRelocate(resource, remapper,
            (n) -> n.contentRules())) {
         // The whole stream is read and decoded with the platform default charset, and the
         // rewritten text is encoded with the same charset; try-with-resources closes the stream
         // on every path.
         try (InputStream stream = resource.getByteStream()) {
            byte[] input = Streams.readAll(stream);
            var renamer = new ContentRenamer(this,
                  new String(input, Charset.defaultCharset()));
            if (renamer.applies()) {
               String rewritten = renamer.newName();
               content = rewritten.getBytes(Charset.defaultCharset());
            } else {
               // Content stays null when nothing was rewritten, so the return below keeps the
               // original bytes.
               content = null;
            }
         } catch (ArchiveException e) {
            remapper.logger
                  .error(new Message(StringBuf.newBuilder("Failed to open input: ")
                        .append(e.getMessage()).toString(), resource.getSource()));
            // A read or rewrite failure is only logged; the resource still comes back, with its
            // possibly new name and its original bytes.
            content = null;
         } catch (Exception e) {
            remapper.logger.error(new Fault(e, resource.getSource()));
            content = null;
         }
      } else {
         content = null;
      }

      // Rewritten content yields a new resource; otherwise the resource is renamed only if the
      // name changed, and the same object comes back when neither happened.
      return content != null ? Resource.of(content, name, resource.getSource())
            : (!name.equals(resource.getName()) ? resource.renamed(name) : resource);
   }

   public ResourceRelocator(ClassContext environment, Descriptor resourceFilter, Config relocators,
         ProgramOptions remapper) {
      this.environment = environment;
      this.resourceFilter = resourceFilter;
      this.logger = environment.getTransformer();
      this.relocators = relocators;
      this.remapper = remapper;
   }

   public static Descriptor resourceFilterOf(ResourceRelocator relocator) {
      return relocator.resourceFilter;
   }

   public static NodeTransformer loggerOf(ResourceRelocator relocator) {
      return relocator.logger;
   }

   public static Config relocatorsOf(ResourceRelocator relocator) {
      return relocator.relocators;
   }

   public static ClassContext environmentOf(ResourceRelocator relocator) {
      return relocator.environment;
   }
}
