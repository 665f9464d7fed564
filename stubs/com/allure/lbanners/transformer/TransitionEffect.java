// Stand-in for LMBanners (fork; not served by any registry): how pages change; Default slides.
package com.allure.lbanners.transformer;

public enum TransitionEffect {
    Default
}
