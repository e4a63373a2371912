/*
 * Turns one trigger item into a stream of PermissionResult values, one per requested permission,
 * in array order. Permissions that are already granted, or revoked by policy, get a fixed result
 * at once. The rest reuse or create a PublishSubject stored in the fragment's
 * subjectsByPermission. Only newly created ones are passed together to the fragment's T with
 * request code 42. The per-permission sources are then joined with ObservableConcatMap.
 * RxPermissionsFragment.K later feeds and completes the subjects.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import e7.l_2;
import e7.n_2;

import g7.h_2;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.g_2;
import io.reactivex.internal.operators.observable.j_2;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 使用每个请求的权限的名称来创建单独的 observables。
 * 每个权限都根据一个标准，该标准返回一个 Observable，当 Fragment 请求权限时，它会发出一个 Permission 对象。
 * 如果请求了权限，则将主题添加到 Fragment 的主题列表中，该主题随后将发出所请求权限的结果。
 */
public class PermissionRequestMapper implements h_2 {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequestMapper(final RxPermissions rxPermissions, final String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public Object apply(Object trigger) {
        RxPermissions rxPermissions = this.rxPermissions;
        String[] permissions = this.permissions;
        Objects.requireNonNull(rxPermissions);

        List<n_2<PermissionResult>> list = new ArrayList<>(permissions.length);// 用于将它们连接在一起的 Observable 列表
        List<String> unrequestedPermissions = new ArrayList<>();// 用于请求尚未请求或尚未决定的权限的权限列表

        // 首先将所有权限映射到一个 Observable。
        for (String permission : permissions) {
            // Each access goes through the provider, which finds or creates and commits the
            // fragment on first use, then returns the cached one.
            Objects.requireNonNull((RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get());
            Activity activity = ((RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get()).c();
            // The check runs once per permission; a detached fragment makes the whole call throw
            // before any request is made.
            if (activity == null) {
                throw new IllegalStateException("This fragment must be attached to an activity.");
            }

            // 检查我们是否已经给予这个权限
            // 如果是的话，将其添加到
            // 结果列表。
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(l7.a_2.a(new j_2<>(new PermissionResult(permission, true, false))));
                continue;
            }

            // 检查此权限是否已被策略撤销：
            // 无需再次请求，返回拒绝情况
            Fragment fragment = (RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get();
            Activity fragmentActivity = fragment.c();
            if (fragmentActivity == null) {
                throw new IllegalStateException("This fragment must be attached to an activity.");
            }
            // A permission revoked by policy gets a denied result and is never requested.
            if (fragmentActivity.getPackageManager().isPermissionRevokedByPolicy(permission, fragment.c().getPackageName())) {
                list.add(l7.a_2.a(new j_2<>(new PermissionResult(permission, false, false))));
                continue;
            }

            PublishSubject<PermissionResult> subject =
                    ((RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get())
                            .subjectsByPermission.get(permission);
            // 创建 Subject
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = new PublishSubject<>();
                ((RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get())
                        .subjectsByPermission.put(permission, subject);
            }

            list.add(subject);
        }

        // Nothing is requested when every permission was granted, revoked or already pending.
        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray =
                    unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
            RxPermissionsFragment permissionsFragment =
                    (RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get();
            TextUtils.join(", ", unrequestedPermissionsArray);
            Objects.requireNonNull(permissionsFragment);
            ((RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get())
                    .T(unrequestedPermissionsArray, 42);
        }
        // 依次连接各权限的结果
        l_2 sources = l7.a_2.a(new g_2<>(list));
        int prefetch = e7.e_2.c;
        Objects.requireNonNull(sources, "sources is null");
        io.reactivex.internal.functions.a_2.b(prefetch, "prefetch");
        // ErrorMode.IMMEDIATE ends the combined stream as soon as any source reports an error.
        return l7.a_2.a(new ObservableConcatMap(sources, Functions.a, prefetch, ErrorMode.IMMEDIATE));
    }
}
