/*
 * Lazily supplies one RxPermissionsFragment per provider. It first takes what the fragment manager
 * returns for the tag "e" and otherwise creates a new fragment and commits it under that tag. The
 * lock makes concurrent first calls share one instance. Later calls return the cached fragment
 * without going back to the manager.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class RxPermissionsFragmentProvider implements RxPermissions.Provider<RxPermissionsFragment> {
    public final RxPermissions owner;
    public final FragmentManager fragmentManager;
    // 延迟创建的 RxPermissionsFragment
    public RxPermissionsFragment fragment;

    public RxPermissionsFragmentProvider(final RxPermissions owner, final FragmentManager fragmentManager) {
        this.owner = owner;
        this.fragmentManager = fragmentManager;
    }

    public Object get() {
        RxPermissionsFragment current;
        synchronized (this) {
            if (this.fragment == null) {
                RxPermissions owner = this.owner;
                FragmentManager manager = this.fragmentManager;
                Objects.requireNonNull(owner);
                // A non-null result from the manager is reused; only null leads to creating and
                // adding a new fragment.
                RxPermissionsFragment found = (RxPermissionsFragment) manager.G("e");
                // 尚未添加时新建并立即提交
                if (found == null) {
                    found = new RxPermissionsFragment();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    // The new fragment is added under the same string "e" that the lookup uses, so
                    // a later provider can find it.
                    transaction.e(0, found, "e", 1);
                    transaction.n();
                }
                this.fragment = found;
            }
            current = this.fragment;
        }
        return current;
    }
}
