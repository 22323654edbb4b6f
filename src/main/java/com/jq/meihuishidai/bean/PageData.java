/*
 * Generic page holder: page number, page size, total count and a typed list.
 */
package com.jq.meihuishidai.bean;

public class PageData<T> {
    public int pageNo;
    public int pageSize;
    public int total_count;
    public T list;
}
