package common;

/**
 * The naming lens under which ScanNode is written; a position reads nothing from it.
 */
public interface BuildConfig {
}
