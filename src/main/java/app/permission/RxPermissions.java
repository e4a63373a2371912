/*
 * Takes a FragmentActivity's fragment manager and wraps it in a provider that lazily supplies the
 * RxPermissionsFragment used by requests.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class RxPermissions {

    // 所有权限都已在等待结果时发出的哨兵值
    public static  final  Object sentinel =  new Object();
    public Provider<RxPermissionsFragment> provider;
    /**
     * Activity Fragment 权限
     *
     * @param activity 您权限的 activity.
     */
    public RxPermissions(final FragmentActivity activity) {
        FragmentManager fragmentManager = activity.z();
        this.provider = new RxPermissionsFragmentProvider(this, fragmentManager);
    }

    /**
     * Has no methods, so callers cast to RxPermissionsFragmentProvider to call get.
     */
    public interface Provider<V> {}

}
