/*
 * Immutable value holding one permission's name, whether it was granted and whether a rationale
 * should be shown. Equality, hashing and the string form are all based on these three fields.
 */
package app.permission;

/**
 * 单个权限的请求结果
 */
public class PermissionResult {
    /** 权限 */
    public final String name;

    /** 是否有权限 */
    public final boolean granted;

    /**
     * 是否应向用户说明申请该权限的理由
     */
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String permission, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = permission;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means an instance of a subclass never equals a
        // PermissionResult.
        if (o == null || PermissionResult.class != o.getClass()) return false;
        PermissionResult that = (PermissionResult) o;
        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) return false;
        // name is dereferenced here and in hashCode, so it must not be null.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Folds each flag in with the usual multiplier of 31: the hash is (name.hashCode() * 31 +
        // g) * 31 + r, where g and r are 1 for true and 0 for false.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed label reads Permission{...} and lists the three fields in declaration order.
        final StringBuilder sb = new StringBuilder("Permission{");
        sb.append("name='").append(name).append('\'');
        sb.append(", granted=").append(granted);
        sb.append(", shouldShowRequestPermissionRationale=")
                .append(shouldShowRequestPermissionRationale);
        sb.append('}');
        return sb.toString();
    }
}
