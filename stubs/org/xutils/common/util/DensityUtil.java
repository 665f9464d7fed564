// Stand-in for xUtils3 (not served by any registry): dp to pixel conversion by the screen density.
package org.xutils.common.util;

import android.app.Application;
import android.content.res.Resources;

import org.xutils.x;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        Application app = x.app();
        Resources res = app != null ? app.getResources() : Resources.getSystem();
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }
}
