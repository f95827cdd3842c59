/*
 * Contract for scheduling a no-argument Kotlin block to run elsewhere.
 */
package app.media.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface BlockPoster {
    void post(Function0<Unit> block);
}
