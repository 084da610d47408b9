package extract;

/**
 * Options handed to a {@link DexCallback} along with the APK to extract from. ZipResourceLoader
 * takes it and reads nothing from it.
 */
public class ExtractOptions {
}
