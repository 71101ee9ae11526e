// Stand-in for RxPermissions 2: runtime permission requests as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * requestEach emits one Permission per name, in order, then completes: at once when all are
 * granted, else when the user has answered the system's request.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        boolean granted = true;
        for (String name : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.fromArray(permissions).map(name -> new Permission(name, true));
        }
        // The stub asks for every name, granted ones too, as soon as requestEach is called, while
        // the library asks only for the names not yet granted and only once the Observable is
        // subscribed.
        PermissionsFragment fragment = new PermissionsFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(permissions, 42);
        return fragment.answers;
    }

    public static class PermissionsFragment extends Fragment {

        final ReplaySubject<Permission> answers = ReplaySubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                answers.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            answers.onComplete();
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
