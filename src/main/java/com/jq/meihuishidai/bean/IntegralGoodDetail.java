/*
 * Read-only detail of an integral goods item together with a delivery address: id, name, picture,
 * type, price, integral cost and remaining stock, then address id, contact, phone and address
 * text. Every field is a String.
 */
package com.jq.meihuishidai.bean;

public class IntegralGoodDetail {
    String id;
    String name;
    String pic;
    String type;
    String price;
    String integral;
    String surplus;
    /**
     * The address data sits flat in this class rather than in an AddressBean.
     */
    String address_id;
    String contacts;
    String tel;
    String addr;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTel() {
        return tel;
    }

    public String getAddr() {
        return addr;
    }
}
