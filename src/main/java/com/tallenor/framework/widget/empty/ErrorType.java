/*
 * Integer codes that choose which icon the default adapter shows for an error.
 */
package com.tallenor.framework.widget.empty;

public interface ErrorType {
    int EMPTY = 0;
    int TIMEOUT = 1;
    int ERROR = 2;
}
