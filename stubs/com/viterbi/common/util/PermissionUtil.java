// Stand-in for the base library's runtime-permission helper.
package com.viterbi.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Reports true at once when every permission is held; otherwise asks the system and reports
 * whether all were granted. The explanation arguments are accepted but not shown.
 */
public class PermissionUtil {
    public interface OnPermissionResultListener {
        void onResult(boolean granted);
    }

    public static void requestPermissions(Fragment owner, boolean b1, boolean b2, String title, String msg, boolean b3,
                                          String prompt, OnPermissionResultListener l, String... perms) {
        request(owner.requireContext(), owner.getChildFragmentManager(), l, perms);
    }

    public static void requestPermissions(Activity owner, boolean b1, boolean b2, String title, String msg, boolean b3,
                                          String prompt, OnPermissionResultListener l, String... perms) {
        request(owner, ((FragmentActivity) owner).getSupportFragmentManager(), l, perms);
    }

    private static void request(Context context, FragmentManager fm, OnPermissionResultListener l, String[] perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                Requester requester = new Requester();
                requester.perms = perms;
                requester.listener = l;
                fm.beginTransaction().add(requester, "permission_requester").commit();
                return;
            }
        }
        l.onResult(true);
    }

    /** Invisible fragment that asks for the permissions and removes itself with the answer. */
    public static class Requester extends Fragment {
        String[] perms;
        OnPermissionResultListener listener;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    boolean all = !result.isEmpty() && !result.containsValue(false);
                    getParentFragmentManager().beginTransaction().remove(this).commit();
                    listener.onResult(all);
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated after a restart: nobody waits for the answer any more.
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                launcher.launch(perms);
            }
        }
    }
}
