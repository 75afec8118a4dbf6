/*
 * StatusTipControl that only reports errors; showLoadding and dissmissTip do nothing.
 */
package com.melnemex.yabonet.exception;

import android.widget.Toast;

import com.melnemex.yabonet.Request;
import com.melnemex.yabonet.utils.StatusBody;

public class YaboExceptionTipControl implements StatusTipControl {

    @Override
    public void showLoadding(StatusBody statusBody, String message) {

    }


    @Override
    public void showErrorMessage(StatusBody statusBody, Request<?> request, ErrorMessage errorMessage) {
        // Shows the error as a short Toast, so statusBody.targetView must be non-null to supply
        // the context.
        Toast.makeText(statusBody.targetView.getContext(),errorMessage.getMessage(),Toast.LENGTH_SHORT).show();
    }


    @Override
    synchronized public void dissmissTip() {

    }


}
