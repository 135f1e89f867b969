// Stand-in for the base library's option-list popup.
package com.viterbi.common.view.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.viterbi.common.baseUi.baseAdapter.OnItemClickListener;
import com.viterbi.common.entity.OptionEntity;

import java.util.List;

public class ListPopup {
    private final Activity activity;

    public ListPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lists the options' values with the one whose key equals selected's marked. A tap reports
     * (anchor, position, option) and closes the list.
     */
    public void showList(View anchor, List<OptionEntity> options, OptionEntity selected, OnItemClickListener listener) {
        String[] values = new String[options.size()];
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            values[i] = options.get(i).getValue();
            if (selected != null && options.get(i).getKey().equals(selected.getKey())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity).setSingleChoiceItems(values, checked, (d, which) -> {
            listener.onItemClick(anchor, which, options.get(which));
            d.dismiss();
        }).show();
    }
}
