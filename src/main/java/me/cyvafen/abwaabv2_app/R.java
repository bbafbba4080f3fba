package me.cyvafen.abwaabv2_app;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.XmlRes;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        @DrawableRes public static int launch_background = 2131231022;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int cyvafen_logo = 2131755008;
        public static int ic_launcher = 2131755009;
        public static int logo = 2131755010;
    }

    public static final class string {

        private string() {}

        @StringRes public static int com_crashlytics_android_build_id = 2131951672;
        @StringRes public static int default_notification_channel_id = 2131951716;
        @StringRes public static int default_web_client_id = 2131951717;
        @StringRes public static int facebook_app_id = 2131951776;
        @StringRes public static int facebook_client_token = 2131951777;
        @StringRes public static int fb_login_protocol_scheme = 2131951781;
        @StringRes public static int gcm_defaultSenderId = 2131951792;
        @StringRes public static int google_api_key = 2131951793;
        @StringRes public static int google_app_id = 2131951794;
        @StringRes public static int google_crash_reporting_api_key = 2131951795;
        @StringRes public static int google_storage_bucket = 2131951796;
        @StringRes public static int project_id = 2131951938;
    }

    public static final class style {

        private style() {}

        @StyleRes public static int LaunchTheme = 2132017479;
        @StyleRes public static int NormalTheme = 2132017519;
    }

    public static final class xml {

        private xml() {}

        @XmlRes public static int autofill_options = 2132148224;
        @XmlRes public static int network_security_config = 2132148233;
    }
}
