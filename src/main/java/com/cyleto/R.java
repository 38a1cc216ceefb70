package com.cyleto;

public final class R {
    public static final class attr {
        public static final int metaButtonBarButtonStyle=0x7f010001;
        public static final int metaButtonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black_overlay=0x7f050000;
    }
    public static final class drawable {
        public static final int compass=0x7f020000;
        public static final int compass_background=0x7f020001;
        public static final int compass_cap=0x7f020002;
        public static final int ic_flash_on=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ic_off=0x7f020005;
        public static final int ic_sos_on=0x7f020006;
        public static final int ic_sos_on_but_off=0x7f020007;
        public static final int ic_sos_on_light_off=0x7f020008;
    }
    public static final class id {
        public static final int ad=0x7f080002;
        public static final int imageView1=0x7f080001;
        public static final int relative=0x7f080000;
    }
    public static final class layout {
        public static final int activity_fullscreen=0x7f030000;
    }
    public static final class raw {
        public static final int ic_on_off=0x7f040000;
        public static final int ic_sos=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int dummy_button=0x7f060001;
        public static final int dummy_content=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int ButtonBar=0x7f070003;
        public static final int ButtonBarButton=0x7f070004;
        public static final int FullscreenActionBarStyle=0x7f070005;
        public static final int FullscreenTheme=0x7f070002;
    }
    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle=1;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle=0;
        public static final int[] ButtonBarContainerTheme={
        	0x7f010000, 0x7f010001
        };
    }
}
