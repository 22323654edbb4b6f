// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams: the
// affiliate (taoke) ids a page is opened with (logged by the AlibcTrade stand-in).
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    private final String pid;
    private final String unionId;
    private final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    @Override
    public String toString() {
        return "{pid=" + pid + ", unionId=" + unionId + ", subPid=" + subPid + "}";
    }
}
