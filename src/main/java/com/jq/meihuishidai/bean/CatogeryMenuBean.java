/*
 * Serializable node of a category tree: items holds child CatogeryMenuBean objects that can nest
 * again, and parent_id refers upward by id. Every field is a String except the Integer sort and
 * the items list. The class has accessors only and never orders anything by sort.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class CatogeryMenuBean implements Serializable {
    String id;
    String blbl_id;
    String name;
    /**
     * Boxed Integer that stays null when unset; unboxing it into an int then throws
     * NullPointerException.
     */
    Integer sort;
    String parent_id;
    String state;
    String pic;
    String cid;
    String introduce;
    String remark;
    String create_time;
    /**
     * Null for nodes whose children were never set, so a tree walk must treat null like an empty
     * list.
     */
    List<CatogeryMenuBean> items;

    public void setId(String id) {
        this.id = id;
    }

    public void setBlbl_id(String blbl_id) {
        this.blbl_id = blbl_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public String getBlbl_id() {
        return blbl_id;
    }

    public String getName() {
        return name;
    }

    public Integer getSort() {
        return sort;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getState() {
        return state;
    }

    public String getPic() {
        return pic;
    }

    public String getCid() {
        return cid;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setItems(List<CatogeryMenuBean> items) {
        this.items = items;
    }

    public List<CatogeryMenuBean> getItems() {
        return items;
    }
}
