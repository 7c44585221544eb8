package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968794, 2130968802, 2130968803, 2130968804, 2130969102};

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755288;
        public static final int TextAppearance_Compat_Notification_Info = 2131755289;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755290;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755291;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755292;
        public static final int TextAppearance_Compat_Notification_Media = 2131755293;
        public static final int TextAppearance_Compat_Notification_Time = 2131755294;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755295;
        public static final int TextAppearance_Compat_Notification_Title = 2131755296;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755297;
        public static final int Widget_Compat_NotificationActionContainer = 2131755463;
        public static final int Widget_Compat_NotificationActionText = 2131755464;

        private style() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131689574;
        public static final int status_bar_notification_info_overflow = 2131689644;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492930;
        public static final int notification_action_tombstone = 2131492931;
        public static final int notification_media_action = 2131492932;
        public static final int notification_media_cancel_action = 2131492933;
        public static final int notification_template_big_media = 2131492934;
        public static final int notification_template_big_media_custom = 2131492935;
        public static final int notification_template_big_media_narrow = 2131492936;
        public static final int notification_template_big_media_narrow_custom = 2131492937;
        public static final int notification_template_custom_big = 2131492938;
        public static final int notification_template_icon_group = 2131492939;
        public static final int notification_template_lines_media = 2131492940;
        public static final int notification_template_media = 2131492941;
        public static final int notification_template_media_custom = 2131492942;
        public static final int notification_template_part_chronometer = 2131492943;
        public static final int notification_template_part_time = 2131492944;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296262;
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296275;
        public static final int action_text = 2131296285;
        public static final int actions = 2131296286;
        public static final int async = 2131296295;
        public static final int blocking = 2131296299;
        public static final int cancel_action = 2131296302;
        public static final int chronometer = 2131296309;
        public static final int end_padder = 2131296346;
        public static final int forever = 2131296361;
        public static final int icon = 2131296372;
        public static final int icon_group = 2131296373;
        public static final int info = 2131296379;
        public static final int italic = 2131296382;
        public static final int line1 = 2131296389;
        public static final int line3 = 2131296390;
        public static final int media_actions = 2131296399;
        public static final int normal = 2131296417;
        public static final int notification_background = 2131296418;
        public static final int notification_main_column = 2131296419;
        public static final int notification_main_column_container = 2131296420;
        public static final int right_icon = 2131296434;
        public static final int right_side = 2131296435;
        public static final int status_bar_latest_event_content = 2131296482;
        public static final int text = 2131296492;
        public static final int text2 = 2131296493;
        public static final int time = 2131296502;
        public static final int title = 2131296503;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230855;
        public static final int notification_bg = 2131230856;
        public static final int notification_bg_low = 2131230857;
        public static final int notification_bg_low_normal = 2131230858;
        public static final int notification_bg_low_pressed = 2131230859;
        public static final int notification_bg_normal = 2131230860;
        public static final int notification_bg_normal_pressed = 2131230861;
        public static final int notification_icon_background = 2131230862;
        public static final int notification_template_icon_bg = 2131230863;
        public static final int notification_template_icon_low_bg = 2131230864;
        public static final int notification_tile_bg = 2131230865;
        public static final int notify_panel_notification_icon_bg = 2131230866;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165271;
        public static final int compat_button_inset_vertical_material = 2131165272;
        public static final int compat_button_padding_horizontal_material = 2131165273;
        public static final int compat_button_padding_vertical_material = 2131165274;
        public static final int compat_control_corner_material = 2131165275;
        public static final int notification_action_icon_size = 2131165390;
        public static final int notification_action_text_size = 2131165391;
        public static final int notification_big_circle_margin = 2131165392;
        public static final int notification_content_margin_start = 2131165393;
        public static final int notification_large_icon_height = 2131165394;
        public static final int notification_large_icon_width = 2131165395;
        public static final int notification_main_column_padding_top = 2131165396;
        public static final int notification_media_narrow_margin = 2131165397;
        public static final int notification_right_icon_size = 2131165398;
        public static final int notification_right_side_padding_top = 2131165399;
        public static final int notification_small_icon_background_padding = 2131165400;
        public static final int notification_small_icon_size_as_large = 2131165401;
        public static final int notification_subtext_size = 2131165402;
        public static final int notification_top_pad = 2131165403;
        public static final int notification_top_pad_large_text = 2131165404;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099811;
        public static final int notification_icon_bg_color = 2131099812;
        public static final int notification_material_background_media_default_color = 2131099813;
        public static final int primary_text_default_material_dark = 2131099818;
        public static final int ripple_material_light = 2131099823;
        public static final int secondary_text_default_material_dark = 2131099824;
        public static final int secondary_text_default_material_light = 2131099825;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968794;
        public static final int fontProviderAuthority = 2130968796;
        public static final int fontProviderCerts = 2130968797;
        public static final int fontProviderFetchStrategy = 2130968798;
        public static final int fontProviderFetchTimeout = 2130968799;
        public static final int fontProviderPackage = 2130968800;
        public static final int fontProviderQuery = 2130968801;
        public static final int fontStyle = 2130968802;
        public static final int fontWeight = 2130968804;

        private attr() {
        }
    }
}
