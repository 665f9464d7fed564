/*
 * Clears InputMethodManager's private view fields by reflection when they still point at views of
 * the given context. Each named field is read, and if it holds a View whose context is the same
 * object as context it is set to null. An error on one field is printed and the next field is
 * tried.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class MemoUtils {

    /**
     * 解决InputMethodManager内存泄露的问题
     *
     * @param context 当前Activity的context
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // A null context or a missing input service leaves nothing to clear.
        if (context == null) {
            return;
        }
        // 获取InputMethodManager
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // A field absent on the running platform throws in getDeclaredField and is skipped through
        // the catch.
        String[] fields = {"mCurRootView", "mServedView", "mNextServedView"};

        for (String fieldName : fields) {

            try {

                // 需要清空的对象
                Field field = imm.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object objGet = field.get(imm);
                // Null or non-View values are left as they are and the loop moves on.
                if (objGet != null && objGet instanceof View) {

                    View view = (View) objGet;
                    // Identity comparison: a view owned by any other context ends the whole
                    // method, so later fields stay unchanged.
                    if (view.getContext() == context) {
                        // 置空
                        field.set(imm, null);
                    } else {
                        // 不是当前Activity则 不是内存泄露
                        return;
                    }
                }
            } catch (Throwable t) {

                t.printStackTrace();
            }
        }
    }
}
