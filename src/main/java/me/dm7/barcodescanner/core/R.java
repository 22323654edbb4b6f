package me.dm7.barcodescanner.core;

//资源索引表，仅限阅读
public final class R {

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 0x7f040202;
    }

    public static final class color {
        public static final int viewfinder_border = 0x7f0d01c9;
        public static final int viewfinder_laser = 0x7f0d01cb;
        public static final int viewfinder_mask = 0x7f0d01cc;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f0b0000;
        public static final int viewfinder_border_width = 0x7f0b0001;
    }

    public static final class id {
        public static final int camera_preview = 0x7f0e08ab;
        public static final int view_finder_view = 0x7f0e08ac;
    }
}
