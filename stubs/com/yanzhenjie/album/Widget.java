// Stand-in for Album's Widget under its old package (album 2.1.3, which the build uses, has it only
// as com.yanzhenjie.album.api.widget.Widget): hands on to that class.
package com.yanzhenjie.album;

import android.content.Context;

public final class Widget {

    private Widget() {
    }

    public static com.yanzhenjie.album.api.widget.Widget.Builder newDarkBuilder(Context context) {
        return com.yanzhenjie.album.api.widget.Widget.newDarkBuilder(context);
    }
}
