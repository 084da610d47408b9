package app.collect

import analysis.resolve.ColumnTypes.ClassContext
import analysis.resolve.ColumnTypes.Descriptor
import analysis.resolve.ColumnTypes.Frame
import analysis.resolve.ColumnTypes.Resolver
import app.parser.Config
import bytecode.metadata.Metadata
import java.util.function.Consumer
import java.util.function.Function

/**
 * An [Element] that writes the names collected by its [Locator]s into a
 * metadata bundle.
 */
public class MetadataSet public constructor(
  public val rules: Buffer<Locator>,
  override val label: String,
  override val versions: IntArray,
) : Element {

  override fun buildFragments(
    frame: Frame,
    classContext: ClassContext,
    config: Config,
  ): Serialized {
    var degraded = false
    // Null values are dropped, so there may be fewer fragments than rules; fragments keep rule
    // order.
    val fragments =
      ArrayList<String>(rules.size).also { fragList ->
        rules.forEach { rule ->
          degraded =
            degraded or
              // Kotlin's `or` does not short-circuit, so every rule still collects after an
              // earlier one has reported degraded.
              rule.collect(
                Consumer { collected: String? ->
                  collected?.let(fragList::add)
                },
                classContext,
                config,
                null,
              )
        }
      }
    // The bundle version goes through VersionCheck.check before the bundle is built.
    val encodedNames = ArrayBundle.METADATA_VERSION.also(VersionCheck::check)
    val built =
      Metadata(
        ArrayBundle(
          4,
          encodedNames,
          null,
          fragments.toTypedArray(),
          null,
          null,
          null,
          0,
        )
      ).encode()
    // The flag is true if any rule reported degraded.
    return Serialized.of(built, degraded)
  }

  override fun collectInto(resolver: Resolver) {
    Dispatch.collectAll(
      rules,
      Function { locator: Locator -> Consumer<Resolver>(locator::collectInto) },
      resolver,
    )
  }

  public companion object {

    /** Creates a set with one [Locator] per name in [metadata]. */
    @JvmStatic
    public fun create(
      metadata: Metadata,
      label: String,
      versions: IntArray,
      descriptor: Descriptor,
    ): MetadataSet =
      MetadataSet(
        metadata.names
          .fold(Buffer.newList<Locator>()) { loc, name -> loc.apply { add(Locator.of(name, descriptor, name)) } }
          .toBuffer(),
        label,
        versions,
      )
  }
}
