/*
 * YaboNetUiControlFactory whose getters build a new YaboLoadingDialogControl and a new
 * YaboExceptionTipControl on each call, so callers never share a control instance.
 */
package com.melnemex.yabonet.manager;

import com.melnemex.yabonet.dialog.LoadingDialogControl;
import com.melnemex.yabonet.dialog.YaboLoadingDialogControl;
import com.melnemex.yabonet.exception.StatusTipControl;
import com.melnemex.yabonet.exception.YaboExceptionTipControl;

public class DefaultUiControlFactory implements YaboNetUiControlFactory {

    @Override
    public LoadingDialogControl getLoadingDialogControl() {
        return new YaboLoadingDialogControl();
    }

    @Override
    public StatusTipControl getErrorTipControl() {
        return new YaboExceptionTipControl();
    }
}
