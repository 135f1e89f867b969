// Stand-in for the base library's request callback.
package com.viterbi.common.callback;

import com.viterbi.common.exception.ApiException;
import com.viterbi.common.utils.ToastUtils;

public abstract class ResponseCallback {
    public abstract void onSuccess(Object data);

    /** Shows the error message as a toast. */
    public void onError(ApiException e) {
        ToastUtils.show(e.getMessage());
    }
}
