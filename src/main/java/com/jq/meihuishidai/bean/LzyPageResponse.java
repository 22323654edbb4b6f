/*
 * Response envelope that adds page number, page size and total count to LzyResponse.
 */
package com.jq.meihuishidai.bean;

public class LzyPageResponse<T> extends LzyResponse<T>{
    public int page_no;
    public int page_size;
    public int total_count;
}
