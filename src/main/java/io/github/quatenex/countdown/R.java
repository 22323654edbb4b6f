package io.github.quatenex.countdown;

//资源索引表，仅限阅读
public final class R {
    public static final class string {
        public static final int app_name = 0x7f08019b;
    }
}
