/*
 * Work callback that TimerHelper invokes on the main thread at each timer run.
 */
package com.tallenor.framework.utils.timer;

public interface TimerTask {
    void run();
}
