// Stand-in for AndPermission 1.0 (not served by any registry): marks the method run when every
// permission of the request with this code is granted.
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionYes {
    int value();
}
