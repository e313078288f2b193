package com.priveza.ally;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int Black=0x7f050002;
        public static final int Gold=0x7f050000;
        public static final int Snow=0x7f050001;
    }
    public static final class drawable {
        public static final int ally=0x7f020000;
        public static final int book=0x7f020001;
        public static final int bordo=0x7f020002;
        public static final int desire=0x7f020003;
        public static final int paper=0x7f020004;
        public static final int qwe=0x7f020005;
        public static final int stylebut=0x7f020006;
        public static final int stylefalse=0x7f020007;
        public static final int styletrue=0x7f020008;
    }
    public static final class id {
        public static final int AboutTxt=0x7f080003;
        public static final int AboutTxt2=0x7f080004;
        public static final int Cancel=0x7f080007;
        public static final int EntryTxt=0x7f08000a;
        public static final int Exit=0x7f080010;
        public static final int MainMenu=0x7f080008;
        public static final int Mainmenu=0x7f080000;
        public static final int Newgame=0x7f080012;
        public static final int Question=0x7f080016;
        public static final int Records=0x7f08000f;
        public static final int RelativeLayout1=0x7f08000b;
        public static final int Retry=0x7f080015;
        public static final int Rules=0x7f080011;
        public static final int ad=0x7f080001;
        public static final int adpager=0x7f08000e;
        public static final int imageView1=0x7f080013;
        public static final int linearLayout1=0x7f080005;
        public static final int pager=0x7f08000d;
        public static final int relativeLayout1=0x7f080006;
        public static final int scrollView1=0x7f080009;
        public static final int textView1=0x7f080002;
        public static final int textView2=0x7f080014;
        public static final int tnum=0x7f080017;
        public static final int webv=0x7f08000c;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int begin=0x7f030001;
        public static final int entry=0x7f030002;
        public static final int fragment=0x7f030003;
        public static final int full=0x7f030004;
        public static final int main=0x7f030005;
        public static final int start=0x7f030006;
        public static final int task=0x7f030007;
    }
    public static final class string {
        public static final int About=0x7f06000c;
        public static final int AboutLong=0x7f06000e;
        public static final int Aboutbook=0x7f06000f;
        public static final int Back=0x7f060001;
        public static final int BookName=0x7f060010;
        public static final int Entry=0x7f06000b;
        public static final int Exit=0x7f060007;
        public static final int MainMenu=0x7f060008;
        public static final int NewGame=0x7f060006;
        public static final int No=0x7f060003;
        public static final int Ok=0x7f060005;
        public static final int Retry=0x7f060009;
        public static final int Spice=0x7f060004;
        public static final int Start=0x7f06000d;
        public static final int Title=0x7f06000a;
        public static final int Yes=0x7f060002;
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int Theme_Black=0x7f070001;
        public static final int Theme_NoTitleBar_Fullscreen=0x7f070000;
    }
}
