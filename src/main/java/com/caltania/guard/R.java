package com.caltania.guard;

public final class R {
    public static final class anim {
        public static final int basepopup_fade_in = 0x7f010000;

        public static final int basepopup_fade_out = 0x7f010001;
    }

    public static final class attr {
        public static final int indicatorColor = 0x7f020000;

        public static final int indicatorName = 0x7f020001;

        public static final int maxHeight = 0x7f020002;

        public static final int maxWidth = 0x7f020003;

        public static final int minHeight = 0x7f020004;

        public static final int minWidth = 0x7f020005;
    }

    public static final class color {
        public static final int appTheme = 0x7f030000;

        public static final int app_theme_color_red = 0x7f030001;

        public static final int colorAccent = 0x7f030002;

        public static final int colorPrimary = 0x7f030003;

        public static final int colorPrimaryDark = 0x7f030004;

        public static final int transparent = 0x7f030005;

        public static final int viewfinder_border = 0x7f030006;

        public static final int viewfinder_laser = 0x7f030007;

        public static final int viewfinder_mask = 0x7f030008;

        public static final int white = 0x7f030009;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;

        public static final int activity_vertical_margin = 0x7f040001;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f050000;

        public static final int jpush_ic_richpush_actionbar_back = 0x7f050001;

        public static final int jpush_ic_richpush_actionbar_divider = 0x7f050002;

        public static final int jpush_richpush_btn_selector = 0x7f050003;

        public static final int jpush_richpush_progressbar = 0x7f050004;

        public static final int login_button_corner_bg = 0x7f050005;

        public static final int login_logo = 0x7f050006;

        public static final int menu_left_normal = 0x7f050007;

        public static final int password = 0x7f050008;

        public static final int username = 0x7f050009;

        public static final int welcome = 0x7f05000a;
    }

    public static final class id {
        public static final int actionbarLayoutId = 0x7f060000;

        public static final int camera_preview = 0x7f060001;

        public static final int capture_btn = 0x7f060002;

        public static final int capture_main_back = 0x7f060003;

        public static final int capture_scanner_view = 0x7f060004;

        public static final int et_passWord = 0x7f060005;

        public static final int et_userName = 0x7f060006;

        public static final int fullWebView = 0x7f060007;

        public static final int imgRichpushBtnBack = 0x7f060008;

        public static final int imgView = 0x7f060009;

        public static final int iv_logo = 0x7f06000a;

        public static final int ll = 0x7f06000b;

        public static final int ll_root = 0x7f06000c;

        public static final int popLayoutId = 0x7f06000d;

        public static final int pushPrograssBar = 0x7f06000e;

        public static final int rlRichpushTitleBar = 0x7f06000f;

        public static final int rl_choosePhotoType = 0x7f060010;

        public static final int tvRichpushTitle = 0x7f060011;

        public static final int tv_choosePhoto = 0x7f060012;

        public static final int tv_login = 0x7f060013;

        public static final int tv_takePhoto = 0x7f060014;

        public static final int v_kongbai = 0x7f060015;

        public static final int view_finder_view = 0x7f060016;

        public static final int webView = 0x7f060017;

        public static final int wvPopwin = 0x7f060018;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f070000;

        public static final int viewfinder_border_width = 0x7f070001;
    }

    public static final class layout {
        public static final int activity_login = 0x7f080000;

        public static final int activity_main = 0x7f080001;

        public static final int activity_webview = 0x7f080002;

        public static final int activity_welcome = 0x7f080003;

        public static final int jpush_popwin_layout = 0x7f080004;

        public static final int jpush_webview_layout = 0x7f080005;

        public static final int lib_barcode_capture_main = 0x7f080006;

        public static final int merge_camera_preview_view_finder = 0x7f080007;

        public static final int popup_choose_photo_type = 0x7f080008;

        public static final int spinner_progress_bar_dialog = 0x7f080009;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f090000;

        public static final int login_logo = 0x7f090001;
    }

    public static final class raw {
        public static final int sound = 0x7f0a0000;

        public static final int sound_appointment = 0x7f0a0001;
    }

    public static final class string {
        public static final int app_name = 0x7f0b0000;
    }

    public static final class style {
        public static final int AVLoadingIndicatorView = 0x7f0c0000;

        public static final int AVLoadingIndicatorView_Large = 0x7f0c0001;

        public static final int AVLoadingIndicatorView_Small = 0x7f0c0002;

        public static final int MyDialogStyle = 0x7f0c0003;

        public static final int PopupAnimaFade = 0x7f0c0004;

        public static final int barcode_dialog = 0x7f0c0005;
    }

    public static final class styleable {
        public static final int[] AVLoadingIndicatorView = { 0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003, 0x7f020004, 0x7f020005 };

        public static final int AVLoadingIndicatorView_indicatorColor = 0x00000000;

        public static final int AVLoadingIndicatorView_indicatorName = 0x00000001;

        public static final int AVLoadingIndicatorView_maxHeight = 0x00000002;

        public static final int AVLoadingIndicatorView_maxWidth = 0x00000003;

        public static final int AVLoadingIndicatorView_minHeight = 0x00000004;

        public static final int AVLoadingIndicatorView_minWidth = 0x00000005;
    }
}
