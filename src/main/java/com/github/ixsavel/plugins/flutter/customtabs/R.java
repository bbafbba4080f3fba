package com.github.ixsavel.plugins.flutter.customtabs;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        @DrawableRes public static int fct_ic_arrow_back = 2131230980;
    }

    public static final class raw {

        private raw() {}

        @RawRes public static int keep = 2131886084;
    }
}
