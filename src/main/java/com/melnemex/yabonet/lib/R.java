package com.melnemex.yabonet.lib;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int yabo_balance_loading = 2131230977;
        public static final int yabo_toast_bg = 2131230978;

        private drawable() {
        }
    }

    public static final class style {
        public static final int yabo_loading_dialog = 2131755574;

        private style() {
        }
    }

    public static final class mipmap {
        public static final int yabonet_ico_loading_big = 2131558772;

        private mipmap() {
        }
    }

    public static final class id {
        public static final int yabo_tv_error_tip = 2131297113;
        public static final int dialog_view = 2131296421;
        public static final int tipTextView = 2131296886;
        public static final int reg_req_code_gif_view = 2131296774;

        private id() {
        }
    }

    public static final class string {
        public static final int yabo_no_network = 2131690322;
        public static final int yabo_request_interval_short = 2131690323;

        private string() {
        }
    }

    public static final class layout {
        public static final int yabo_loading_dialog = 2131493051;
        public static final int yabo_layout_error = 2131493050;

        private layout() {
        }
    }

    public static final class color {
        public static final int yabonet_color_101111 = 2131100056;
        public static final int yabonet_white = 2131100058;
        public static final int yabonet_color_blue = 2131100057;

        private color() {
        }
    }
}
