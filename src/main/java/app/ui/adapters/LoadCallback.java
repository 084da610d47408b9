/*
 * Receives the progress, a key-value result map or an error message from a load.
 */
package app.ui.adapters;

import java.util.Map;

public interface LoadCallback {
    void setLoading(boolean status);
    void onInfoLoaded(Map<String, String> map);
    void onError(String message);
}
