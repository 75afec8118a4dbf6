package com.melnemex.yabonet.manager;

import com.melnemex.yabonet.dialog.LoadingDialogControl;
import com.melnemex.yabonet.exception.StatusTipControl;

/**
 * Makes the loading and error-tip controls that requests use.
 */
public interface YaboNetUiControlFactory {

    LoadingDialogControl getLoadingDialogControl();

    StatusTipControl getErrorTipControl();
}
