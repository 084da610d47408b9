/*
 * Callback that runs a parse with an entry consumer and an exit consumer and exposes the related
 * element info.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ElementInfo;

public interface ParseCallback {

    void proceed(Consumer onEntry, Consumer onExit);

    ElementInfo elementInfo();
}
