/*
 * Stand-in for the RxPermissions library (not served here): asks for runtime permissions and emits
 * whether all were granted, through a headless fragment that receives the answer.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks as soon as this is called and adds a fresh fragment on each call, whereas RxPermissions
     * waits until the observable is subscribed and reuses one tagged fragment.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        AnswerFragment fragment = new AnswerFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, null).commit();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(permissions, 1);
        return fragment.answer.toObservable();
    }

    public static class AnswerFragment extends Fragment {
        final SingleSubject<Boolean> answer = SingleSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onSuccess(granted);
        }
    }
}
