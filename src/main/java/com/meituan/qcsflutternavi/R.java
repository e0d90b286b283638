package com.meituan.qcsflutternavi;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968619;
        public static final int font = 2130968875;
        public static final int fontProviderAuthority = 2130968877;
        public static final int fontProviderCerts = 2130968878;
        public static final int fontProviderFetchStrategy = 2130968879;
        public static final int fontProviderFetchTimeout = 2130968880;
        public static final int fontProviderPackage = 2130968881;
        public static final int fontProviderQuery = 2130968882;
        public static final int fontStyle = 2130968883;
        public static final int fontWeight = 2130968884;
        public static final int keylines = 2130968949;
        public static final int layout_anchor = 2130968953;
        public static final int layout_anchorGravity = 2130968954;
        public static final int layout_behavior = 2130968955;
        public static final int layout_dodgeInsetEdges = 2130968999;
        public static final int layout_insetEdge = 2130969008;
        public static final int layout_keyline = 2130969009;
        public static final int statusBarBackground = 2130969293;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100016;
        public static final int notification_icon_bg_color = 2131100017;
        public static final int ripple_material_light = 2131100217;
        public static final int secondary_text_default_material_light = 2131100234;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165336;
        public static final int compat_button_inset_vertical_material = 2131165337;
        public static final int compat_button_padding_horizontal_material = 2131165338;
        public static final int compat_button_padding_vertical_material = 2131165339;
        public static final int compat_control_corner_material = 2131165340;
        public static final int notification_action_icon_size = 2131165937;
        public static final int notification_action_text_size = 2131165938;
        public static final int notification_big_circle_margin = 2131165939;
        public static final int notification_content_margin_start = 2131165940;
        public static final int notification_large_icon_height = 2131165941;
        public static final int notification_large_icon_width = 2131165942;
        public static final int notification_main_column_padding_top = 2131165943;
        public static final int notification_media_narrow_margin = 2131165944;
        public static final int notification_right_icon_size = 2131165945;
        public static final int notification_right_side_padding_top = 2131165946;
        public static final int notification_small_icon_background_padding = 2131165947;
        public static final int notification_small_icon_size_as_large = 2131165948;
        public static final int notification_subtext_size = 2131165949;
        public static final int notification_top_pad = 2131165950;
        public static final int notification_top_pad_large_text = 2131165951;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231632;
        public static final int notification_bg = 2131231633;
        public static final int notification_bg_low = 2131231634;
        public static final int notification_bg_low_normal = 2131231635;
        public static final int notification_bg_low_pressed = 2131231636;
        public static final int notification_bg_normal = 2131231637;
        public static final int notification_bg_normal_pressed = 2131231638;
        public static final int notification_icon_background = 2131231639;
        public static final int notification_template_icon_bg = 2131231640;
        public static final int notification_template_icon_low_bg = 2131231641;
        public static final int notification_tile_bg = 2131231642;
        public static final int notify_panel_notification_icon_bg = 2131231643;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296283;
        public static final int action_divider = 2131296285;
        public static final int action_image = 2131296286;
        public static final int action_text = 2131296297;
        public static final int actions = 2131296298;
        public static final int async = 2131296342;
        public static final int blocking = 2131296420;
        public static final int bottom = 2131296423;
        public static final int chronometer = 2131296609;
        public static final int custom_markerview_image = 2131296661;
        public static final int custom_markerview_text = 2131296662;
        public static final int end = 2131296734;
        public static final int forever = 2131296826;
        public static final int icon = 2131296887;
        public static final int icon_group = 2131296888;
        public static final int info = 2131296930;
        public static final int italic = 2131296952;
        public static final int left = 2131297059;
        public static final int line1 = 2131297068;
        public static final int line3 = 2131297069;
        public static final int none = 2131297253;
        public static final int normal = 2131297254;
        public static final int notification_background = 2131297259;
        public static final int notification_main_column = 2131297261;
        public static final int notification_main_column_container = 2131297262;
        public static final int right = 2131297531;
        public static final int right_icon = 2131297536;
        public static final int right_side = 2131297538;
        public static final int start = 2131297681;
        public static final int text = 2131297734;
        public static final int text2 = 2131297736;
        public static final int time = 2131297754;
        public static final int title = 2131297765;
        public static final int top = 2131297791;
        public static final int traffic_progress_bar = 2131297803;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_marker = 2131427396;
        public static final int notification_action = 2131427607;
        public static final int notification_action_tombstone = 2131427608;
        public static final int notification_template_custom_big = 2131427615;
        public static final int notification_template_icon_group = 2131427616;
        public static final int notification_template_part_chronometer = 2131427620;
        public static final int notification_template_part_time = 2131427621;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689526;
        public static final int status_bar_notification_info_overflow = 2131690715;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755377;
        public static final int TextAppearance_Compat_Notification_Info = 2131755378;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755380;
        public static final int TextAppearance_Compat_Notification_Time = 2131755383;
        public static final int TextAppearance_Compat_Notification_Title = 2131755385;
        public static final int Widget_Compat_NotificationActionContainer = 2131755515;
        public static final int Widget_Compat_NotificationActionText = 2131755516;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968619};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] CoordinatorLayout = {2130968949, 2130969293};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968953, 2130968954, 2130968955, 2130968999, 2130969008, 2130969009};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {2130968875, 2130968883, 2130968884};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;

        private styleable() {
        }
    }
}
