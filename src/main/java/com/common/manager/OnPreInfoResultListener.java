/*
 * Receives either a PreinfoBean on success or a TYError on failure.
 */
package com.common.manager;

import com.common.base.net.TYError;
import com.common.entity.PreinfoBean;

public interface OnPreInfoResultListener {
    void success(PreinfoBean bean);
    void fails(TYError error);
}
