/*
 * Supplies settings on request as a map from string keys to string values.
 */
package app.settings;

import java.util.Map;

public interface StringMapSource {
    Map<String, String> loadValues();
}
