/*
 * Values for where a data load stands: not started, loading, failed or succeeded.
 */
package com.common.base.net;

public enum LoadDataStatus {
    NONE, LOADING, ERROR, SUCCESS;
}
