/*
 * Carries no data, so only its type tells receivers what happened.
 */
package com.tallenor.framework.event;

public class ExitAppEvent {

    public ExitAppEvent() {
    }
}
