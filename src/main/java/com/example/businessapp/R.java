package com.example.businessapp;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class bool {
        /** Automatically report uncaught exceptions.
         */
        public static final int ga_reportUncaughtExceptions=0x7f040006;
        /** Dispatch every activity start/stop.
         */
        public static final int ga_autoActivityTracking=0x7f040005;
    }
    public static final class color {
        /** Actionbar seperator color
         */
        public static final int actionbar_separator=0x7f05001c;
        public static final int actionbar_background_start=0x7f05001b;
        public static final int textColor=0x7f050072;
        public static final int actionbar_background_end=0x7f05001a;
        public static final int backColor=0x7f05001d;
    }
    public static final class drawable {
        public static final int back_btnicon=0x7f070054;
        public static final int button_clicked=0x7f070059;
        public static final int button=0x7f070058;
        public static final int button_unclicked=0x7f07005a;
        public static final int header_gradient=0x7f0700a8;
        public static final int ic_title_home_default=0x7f070159;
        public static final int ic_launcher=0x7f0700cd;
        public static final int seprator_gradient=0x7f0701b1;
        public static final int list_icon=0x7f070161;
        public static final int logo_small=0x7f070162;
        public static final int map_marker=0x7f070163;
        public static final int splash=0x7f0701b2;
    }
    public static final class id {
        public static final int actionbar=0x7f080018;
        public static final int layoutFooter=0x7f080091;
        public static final int layoutHeader=0x7f080092;
        public static final int menu_settings=0x7f0800a5;
        public static final int options=0x7f0800cb;
        public static final int view=0x7f08012c;
        public static final int commentBtn=0x7f080054;
        public static final int textView1=0x7f080112;
        public static final int textView2=0x7f080113;
        public static final int list=0x7f080097;
        public static final int backBtn=0x7f08002b;
        public static final int webView1=0x7f08012e;
        public static final int feedbackBtn=0x7f080070;
        public static final int dateTv=0x7f08005f;
        public static final int dateaWv=0x7f080060;
        public static final int fetchPB=0x7f080071;
        public static final int shareBtn=0x7f0800f4;
        public static final int splashIV=0x7f0800fb;
    }
    public static final class layout {
        public static final int detailview=0x7f0b0023;
        public static final int listview_row=0x7f0b0028;
        public static final int header=0x7f0b0027;
        public static final int activity_main=0x7f0b001b;
        public static final int footer=0x7f0b0026;
        public static final int simple_header=0x7f0b0048;
        public static final int mapview=0x7f0b002a;
    }
    public static final class menu {
        public static final int activity_main=0x7f0c0000;
    }
    public static final class string {
        public static final int EMAIl_ID=0x7f0d0001;
        public static final int app_name=0x7f0d0025;
        public static final int hello_world=0x7f0d0064;
        public static final int ga_trackingId=0x7f0d0062;
        public static final int menu_settings=0x7f0d0065;
    }
    public static final class style {
        public static final int Theme_AndroidDevelopers=0x7f0e0116;
        public static final int OverFlow=0x7f0e00ab;
        public static final int AppBaseTheme=0x7f0e0005;
        public static final int MyActionBar=0x7f0e00a9;
        public static final int AppTheme=0x7f0e0006;
        public static final int MyDropDownListView=0x7f0e00aa;
    }
    public static final class xml {
        public static final int settings=0x7f100000;
    }
}
