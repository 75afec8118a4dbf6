/*
 * YaboNetUiControlFactory pairing a YaboNotCancelLoadingControl with a YaboExceptionTipControl;
 * each getter returns a new object per call, so no control instance is shared.
 */
package com.melnemex.yabonet.manager;

import com.melnemex.yabonet.dialog.LoadingDialogControl;
import com.melnemex.yabonet.dialog.YaboNotCancelLoadingControl;
import com.melnemex.yabonet.exception.StatusTipControl;
import com.melnemex.yabonet.exception.YaboExceptionTipControl;

public class NotCancelUiControlFactory implements YaboNetUiControlFactory {
    @Override
    public LoadingDialogControl getLoadingDialogControl() {
        return new YaboNotCancelLoadingControl();
    }

    @Override
    public StatusTipControl getErrorTipControl() {
        return new YaboExceptionTipControl();
    }
}
