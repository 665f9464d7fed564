// Stand-in for AndPermission 1.0 (not served by any registry): checks and requests Android's real
// runtime permissions, and hands the answer to the target's @PermissionYes / @PermissionNo method
// of the same request code (found by reflection; it takes no argument or the List of denied ones).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    private AndPermission() {
    }

    /** True when every permission is granted. */
    public static boolean checkPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Call from the target's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // an answer with no permissions at all means the request was interrupted
        boolean granted = permissions.length > 0 && denied.isEmpty();
        dispatch(target, requestCode, granted ? PermissionYes.class : PermissionNo.class, denied);
    }

    private static void dispatch(Object target, int requestCode, Class<? extends Annotation> type, List<String> denied) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(type);
                if (a == null) {
                    continue;
                }
                int code = a instanceof PermissionYes ? ((PermissionYes) a).value() : ((PermissionNo) a).value();
                if (code != requestCode) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    if (m.getParameterTypes().length == 0) {
                        m.invoke(target);
                    } else {
                        m.invoke(target, denied);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot call " + m, e);
                }
                return;
            }
        }
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Asks the user for what is missing; when nothing is, answers at once. */
        public void send() {
            if (checkPermission(activity, permissions)) {
                int[] results = new int[permissions.length];
                onRequestPermissionsResult(activity, requestCode, permissions, results);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }
    }
}
