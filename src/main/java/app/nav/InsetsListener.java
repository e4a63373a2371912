/*
 * Insets callback for the bottom navigation view. It adds the incoming inset amounts onto the
 * fields of initialValues, applies the four sums to the view through z_2.e_2.k, and returns the
 * insets unchanged.
 */
package app.nav;

import android.view.View;

import androidx.core.view.k0_2;
import androidx.core.view.z_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.o_2;

public class InsetsListener implements com.google.android.material.internal.o_2.b_2 {
    public InsetsListener(BottomNavigationView view) {}

    @Override
    public k0_2 a(View v, k0_2 insets, o_2.c_2 initialValues) {
        initialValues.d += insets.b();
        // When d(v) returns 1, c() and d() swap targets: d() is added to a and c() is added to c.
        boolean isRtl = (z_2.e_2.d(v) == 1);
        int insetLeft = insets.c();
        int insetRight = insets.d();
        initialValues.a += isRtl ? insetRight : insetLeft;
        initialValues.c += isRtl ? insetLeft : insetRight;
        z_2.e_2.k(v, initialValues.a, initialValues.b, initialValues.c, initialValues.d);

        return insets;
    }
}
