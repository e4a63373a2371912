/*
 * Builds a stream that, whenever the trigger emits, asks for a fixed set of runtime permissions
 * and reduces their results to one Boolean. The trigger is combined with a sentinel source that
 * has an item only when every permission already has a pending subject in the
 * RxPermissionsFragment. Each item is mapped through PermissionRequestMapper into per-permission
 * results. An ObservableBuffer then groups those results by the permission count, and each group
 * is checked.
 */
package app.permission;

import e7.l_2;
import e7.n_2;

import g7.h_2;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableBuffer;
import io.reactivex.internal.operators.observable.j_2;
import io.reactivex.internal.util.ArrayListSupplier;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class PermissionRequest {

    /**
     * Shared with the mapper; every fragment access goes through its provider.
     */
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequest(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    /**
     * 在触发事件到来时请求全部权限，并汇总结果。
     *
     * @param lifecycleEvent 触发权限请求的事件源。
     * @return 如果所有权限都被授予，则发出 true；否则发出 false。
     */
    public n_2<Boolean> request(final l_2<Object> lifecycleEvent) {
        RxPermissions rxPermissions = this.rxPermissions;
        String[] permissions = this.permissions;
        Objects.requireNonNull(rxPermissions);
        // Rejects a null or empty array before anything else, so the later buffering always has a
        // count of at least one.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        // 只有全部权限都已在等待结果时才发出哨兵值，否则为空
        boolean allPending = true;
        // Stops at the first permission without a pending subject; one such permission is enough
        // to drop the sentinel.
        for (String permission : permissions) {
            if (!((RxPermissionsFragment) ((RxPermissionsFragmentProvider) rxPermissions.provider).get())
                    .subjectsByPermission.containsKey(permission)) {
                allPending = false;
                break;
            }
        }
        l_2 pending;
        if (allPending) {
            // When every permission is already waiting for an answer, the sentinel lets the chain
            // attach to the existing subjects even if the trigger never emits.
            pending = new j_2<>(RxPermissions.sentinel);
        } else {
            pending = io.reactivex.internal.operators.observable.e_2.c;
        }
        n_2[] sources = {lifecycleEvent, pending};
        l_2 results = new io.reactivex.internal.operators.observable.f_2(sources).a(Functions.a, false, 2)
                .a(new PermissionRequestMapper(rxPermissions, permissions), false, Integer.MAX_VALUE);
        // Buffer size and skip both equal the permission count, so each full list holds one result
        // per requested permission. For example, three permissions give lists of three.
        int count = this.permissions.length;
        Callable callable = ArrayListSupplier.asCallable();
        io.reactivex.internal.functions.a_2.b(count, "count");
        io.reactivex.internal.functions.a_2.b(count, "skip");
        Objects.requireNonNull(callable, "bufferSupplier is null");
        return new ObservableBuffer(results, count, count, callable).a(new h_2<List<PermissionResult>, n_2<Boolean>>() {
            @Override
            public n_2<Boolean> apply(List<PermissionResult> results) {
                // 如果请求了 0 个权限，则返回 Empty。
                if (results.isEmpty()) {
                    return (n_2<Boolean>) (n_2) io.reactivex.internal.operators.observable.e_2.c;
                }

                // 如果有权限，检查其中任何一个是否为假。
                for (PermissionResult p : results) {
                    // A single denial yields false; true is emitted only when every result in the
                    // list is granted.
                    if (!p.granted) {
                        return l_2.b(Boolean.FALSE);
                    }
                }

                return l_2.b(Boolean.TRUE);
            }
        }, false, Integer.MAX_VALUE);
    }

}
