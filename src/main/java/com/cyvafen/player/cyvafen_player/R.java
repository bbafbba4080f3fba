package com.cyvafen.player.cyvafen_player;

public final class R {
    private R() {
    }

    public static final class array {
        public static int speed_options = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorUnPlayed = 2131099700;
        public static int red400 = 2131100454;
        public static int slate200 = 2131100461;
        public static int slate400 = 2131100462;
        public static int slate900 = 2131100463;
        public static int transparent = 2131100472;
        public static int white = 2131100501;

        private color() {
        }
    }

    public static final class drawable {
        public static int controls_gradient_background = 2131230892;
        public static int ic_arrow = 2131230984;
        public static int ic_backward = 2131230987;
        public static int ic_bottom_sheet_line = 2131230988;
        public static int ic_center_play = 2131230995;
        public static int ic_check = 2131230996;
        public static int ic_close = 2131230999;
        public static int ic_forward = 2131231000;
        public static int ic_fullscreen = 2131231001;
        public static int ic_launcher_background = 2131231003;
        public static int ic_launcher_foreground = 2131231004;
        public static int ic_minimize = 2131231008;
        public static int ic_mute_sound = 2131231013;
        public static int ic_pause = 2131231014;
        public static int ic_play = 2131231015;
        public static int ic_quality = 2131231016;
        public static int ic_settings = 2131231018;
        public static int ic_sounds = 2131231019;
        public static int ic_speed = 2131231020;
        public static int rounded_popup_background = 2131231114;
        public static int selector_btn = 2131231115;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_sheet_container = 2131361900;
        public static int center_play_btn = 2131361922;
        public static int check_img = 2131361927;
        public static int divider = 2131361991;
        public static int fullscreen_btn = 2131362092;
        public static int main = 2131362154;
        public static int play_pause_btn = 2131362275;
        public static int player_view = 2131362276;
        public static int quality_item_row = 2131362290;
        public static int quality_recycler_view = 2131362291;
        public static int quality_row = 2131362292;
        public static int quality_title = 2131362293;
        public static int quality_title_txt = 2131362294;
        public static int quality_value_txt = 2131362295;
        public static int settings_btn = 2131362336;
        public static int skip_backward_btn = 2131362345;
        public static int skip_forward_btn = 2131362346;
        public static int speed_item_row = 2131362357;
        public static int speed_recycler_view = 2131362358;
        public static int speed_row = 2131362359;
        public static int speed_tex = 2131362360;
        public static int speed_title_txt = 2131362361;
        public static int speed_value_txt = 2131362362;
        public static int video_duration_txt = 2131362463;
        public static int volume_btn = 2131362473;

        private id() {
        }
    }

    public static final class layout {
        public static int cyvafen_player_view = 2131558428;
        public static int custom_player_controls = 2131558441;
        public static int quality_bottom_sheet = 2131558561;
        public static int quality_item = 2131558562;
        public static int settings_bottom_sheet = 2131558566;
        public static int speed_bottom_sheet = 2131558567;
        public static int speed_item = 2131558568;

        private layout() {
        }
    }

    public static final class string {
        public static int _00_00 = 2131951616;
        public static int app_name = 2131951650;
        public static int arrow = 2131951652;
        public static int auto = 2131951653;
        public static int bottom_sheet_line = 2131951655;
        public static int fullscreen = 2131951791;
        public static int hello_blank_fragment = 2131951797;
        public static int pause = 2131951935;
        public static int play = 2131951936;
        public static int quality = 2131951939;
        public static int selected = 2131951944;
        public static int settings = 2131951945;
        public static int skip_backward = 2131951948;
        public static int skip_forward = 2131951949;
        public static int speed = 2131951950;
        public static int volume = 2131951966;

        private string() {
        }
    }

    public static final class style {
        public static int CustomBottomSheetDialog = 2132017444;
        public static int CustomControlButton = 2132017445;
        public static int TransparentBottomSheetStyle = 2132017990;

        private style() {
        }
    }
}
