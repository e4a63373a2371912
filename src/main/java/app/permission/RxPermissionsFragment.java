/*
 * Fragment that keeps one PublishSubject per permission awaiting an answer. The mapper adds
 * subjects and starts requests with code 42. K handles the answers: for each answered permission
 * it removes the subject, emits a PermissionResult and completes the subject. On creation, B also
 * sets retain-instance state and reports that use under the strict-mode policy.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.SetRetainInstanceUsageViolation;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于发起权限请求并接收结果的 Fragment，按权限名保存等待结果的 PublishSubject。
 */
public class RxPermissionsFragment extends Fragment {

    // 按权限名保存等待结果的 subject。
    public Map<String, PublishSubject<PermissionResult>> subjectsByPermission = new HashMap<>();

    @Override
    public void B(Bundle savedInstanceState) {
        // The superclass step runs first; the strict-mode report follows.
        super.B(savedInstanceState);
        // 保留实例，并按 FragmentStrictMode 策略报告这一用法
        SetRetainInstanceUsageViolation violation = new SetRetainInstanceUsageViolation(this);
        FragmentStrictMode.c(violation);
        FragmentStrictMode.b_2 policy = FragmentStrictMode.a(this);
        if (policy.a.contains(FragmentStrictMode.Flag.DETECT_RETAIN_INSTANCE_USAGE)
                && FragmentStrictMode.f(policy, getClass(), SetRetainInstanceUsageViolation.class)) {
            FragmentStrictMode.b(policy, violation);
        }
        N = true;
        FragmentManager manager = E;
        if (manager != null) {
            manager.M.b(this);
        } else {
            O = true;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void K(int requestCode, String[] permissions, int[] pGrantResults) {
        // 只处理本类发出的请求码 42
        if (requestCode != 42) {
            return;
        }

        // Rationale flags are gathered for every permission before any subject is removed or
        // notified.
        final boolean[] shouldRationalePermissions = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            s_2 host = F;
            // Without a host every flag is false.
            shouldRationalePermissions[i] = host != null ? host.N(permissions[i]) : false;
        }
        for (int i = 0, size = permissions.length; i < size; i++) {
            final String permission = permissions[i];
            final PublishSubject<PermissionResult> subject = subjectsByPermission.get(permissions[i]);
            // A permission without a subject ends the whole callback. Earlier permissions in the
            // array have already been delivered, and later ones get nothing.
            if (subject == null) {
                // 找不到当前请求权限的主题，不是由此应用程序产生的。
                Log.e("e", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            // The subject is removed before it is emitted to and completed, so a later request for
            // the same permission creates a fresh subject instead of finding a finished one.
            subjectsByPermission.remove(permissions[i]);
            // PackageManager.PERMISSION_GRANTED (0) gives true; any other value, such as
            // PERMISSION_DENIED (-1), gives false.
            final boolean granted = pGrantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(permissions[i], granted, shouldRationalePermissions[i]));
            subject.onComplete();
        }
    }
}
