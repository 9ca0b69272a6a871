package com.ixtelin.fy.mi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class xml {
        public static final int file_paths=0x7f040000;
        public static final int network_security_config=0x7f040001;
        public static final int tt_file_paths=0x7f040002;
    }
    public static final class style {
        public static final int Apploading=0x7f060000;
        public static final int Theme_Dialog_Custom=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f050005;
        public static final int done=0x7f050000;
        public static final int go=0x7f050001;
        public static final int next=0x7f050002;
        public static final int search=0x7f050003;
        public static final int send=0x7f050004;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class drawable {
        public static final int gameloading=0x7f020000;
        public static final int umeng_push_notification_default_large_icon=0x7f020001;
        public static final int umeng_push_notification_default_small_icon=0x7f020002;
    }
    public static final class attr {
    }
}
