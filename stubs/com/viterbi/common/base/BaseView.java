// Stand-in for the base library's view contract.
package com.viterbi.common.base;

public interface BaseView {
    void hideLoading();

    default void networkstateChange(boolean isConnected) {
    }
}
