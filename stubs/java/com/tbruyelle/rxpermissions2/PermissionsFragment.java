// Stand-in for RxPermissions 2: the headless fragment that receives permission results.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

/** Holds the open requests by permission name and answers them from onRequestPermissionsResult. */
public class PermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    final Map<String, ReplaySubject<Permission>> pending = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    void ask(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            // Before runtime permissions everything in the manifest is granted at install.
            for (String name : permissions) {
                answer(name, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        // An interrupted request comes back empty: everything open counts as denied.
        if (permissions.length == 0) {
            for (String name : pending.keySet().toArray(new String[0])) {
                answer(name, false);
            }
        }
    }

    private void answer(String name, boolean granted) {
        ReplaySubject<Permission> subject = pending.remove(name);
        if (subject == null) {
            return;
        }
        boolean rationale = !granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && shouldShowRequestPermissionRationale(name);
        subject.onNext(new Permission(name, granted, rationale));
        subject.onComplete();
    }
}
