package com.dravavik.mixsdk;

public final class R {
    private R (){}

    public static final class string {
        public static final int app_name=0x7f0a0005;
        public static final int contentAuthority=0x7f0a0013;

        public static final int files_root=0x7f0a0029;

        private string (){}
    }
}
