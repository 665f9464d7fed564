package com.velvoto.titan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Binds view fields by name: each non-static field whose type is a View is set to the view with
 * the id of the same name (R.id.&lt;field name&gt;), found in the activity or in a root view.
 * Fields without such an id, or whose id is not in the layout, are left as they are. A view of
 * another class than its field is not bound; the others are, and then the mismatch is thrown.
 */
public class InitViewByIdUtils {

    public static void init(Object target) throws Exception {
        if (target instanceof Activity) {
            init(target, ((Activity) target).getWindow().getDecorView());
        } else if (target instanceof Dialog) {
            init(target, ((Dialog) target).getWindow().getDecorView());
        } else {
            throw new IllegalArgumentException("No root view for " + target.getClass().getName());
        }
    }

    public static void init(Object target, View root) throws Exception {
        String packageName = root.getContext().getPackageName();
        ClassCastException mismatch = null;
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                int id = root.getResources().getIdentifier(field.getName(), "id", packageName);
                if (id == 0) {
                    continue;
                }
                View view = root.findViewById(id);
                if (view == null) {
                    continue;
                }
                if (!field.getType().isInstance(view)) {
                    mismatch = new ClassCastException(field.getName() + ": " + view.getClass().getName()
                            + " is no " + field.getType().getName());
                    continue;
                }
                field.setAccessible(true);
                field.set(target, view);
            }
        }
        if (mismatch != null) {
            throw mismatch;
        }
    }
}
