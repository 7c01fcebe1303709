package com.pelritec.game;

public final class R {

    public static final class anim {
        public static final int wobble = 2130968576;
    }

    public static final class attr {
    }

    public static final class bool {

        public static final int ga_autoActivityTracking = 2131165184;

        public static final int ga_reportUncaughtExceptions = 2131165185;
    }

    public static final class dimen {

        public static final int padding_large = 2131230722;

        public static final int padding_medium = 2131230721;

        public static final int padding_small = 2131230720;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
    }

    public static final class id {
        public static final int adView = 2131361793;
        public static final int adc_btn_quit = 2131361809;
        public static final int adc_btn_yes = 2131361808;
        public static final int adc_quit_text = 2131361807;
        public static final int cancel = 2131361813;
        public static final int download = 2131361803;
        public static final int emptyLabel = 2131361805;
        public static final int emptyProgress = 2131361804;
        public static final int featuredAppLayout = 2131361796;
        public static final int featuredIconAppLayout = 2131361794;
        public static final int featuredIconImage = 2131361795;
        public static final int featuredImage = 2131361798;
        public static final int featuredSlogan = 2131361800;
        public static final int featuredTitle = 2131361799;
        public static final int message = 2131361810;
        public static final int rate = 2131361811;
        public static final int rateLater = 2131361812;
        public static final int slogan = 2131361802;
        public static final int thumbnail = 2131361801;
        public static final int title = 2131361797;
        public static final int webview = 2131361806;
        public static final int xmllayoutexample_rendersurfaceview = 2131361792;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }

    public static final class raw {

        public static final int json = 2131034112;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppTheme = 2131296256;
    }
}
