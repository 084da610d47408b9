/*
 * Collects names through a buffer of Locator rules and packs them into an encoded Metadata bundle.
 * buildFragments runs each rule against the class context and config, keeps the non-null names it
 * yields, and returns the encoded bytes with a degraded flag. collectInto hands the resolver to
 * every locator, and create builds one locator per name of an existing Metadata.
 */
package app.collect

import analysis.resolve.ClassContext
import analysis.resolve.Descriptor
import analysis.resolve.Frame
import analysis.resolve.Resolver
import app.parser.Config
import app.metadata.Metadata
import java.util.function.Consumer
import java.util.function.Function
import kotlin.IntArray

/**
 * A [MetadataElement] that writes the names collected by its [Locator]s into a
 * metadata bundle.
 */
public class MetadataSet public constructor(
  public val rules: Buffer<Locator>,
  public val label: String,
  public val versions: IntArray,
) : MetadataElement {

  override fun buildFragments(
    frame: Frame,
    classContext: ClassContext<*>,
    config: Config,
  ): Serialized {
    // Joined with the non-short-circuiting or, so every rule still runs after one reports true.
    var degraded = false
    val fragments =
      ArrayList<String>(rules.size).also { fragList ->
        rules.forEach { rule ->
          degraded =
            degraded or
              // Each rule pushes its names through the consumer, which drops nulls, and returns
              // whether it degraded.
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
    val encodedNames = ArrayBundle.defaultInts.also(VersionCheck::check)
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
    // The degraded flag is true if any rule returned true.
    return Serialized.of(built, degraded)
  }

  override fun collectInto(resolver: Resolver) {
    // Maps each locator to a consumer of its collectInto, so the resolver reaches every rule.
    Lists.accept(
      rules,
      Function { locator: Locator -> Consumer<Resolver>(locator::collectInto) },
      resolver,
    )
  }

  /**
   * create uses each name as both the first and third argument of Locator.of.
   */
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
