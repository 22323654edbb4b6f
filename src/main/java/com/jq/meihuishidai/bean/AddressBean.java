/*
 * Serializable holder for one delivery address, with a getter and setter for each field: id,
 * contact, phone, address text, a default flag and a map of area parts. Being Serializable lets it
 * be written into a Bundle or Intent extra.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.Map;

public class AddressBean implements Serializable {
    int id;
    String contacts;
    String tel;
    String addr;
    /**
     * An int flag, not a boolean; which value marks the default is not fixed in this class.
     */
    int defaultAddress;
    /**
     * Area parts as string keys and values; the key names come from the data.
     */
    Map<String, String> area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public Map<String, String> getArea() {
        return area;
    }

    public void setArea(Map<String, String> area) {
        this.area = area;
    }
}
