/*
 * Read-only trio of strings: arrange_mode, choose_product_type and keyword, exposed only through
 * getters.
 */
package com.jq.meihuishidai.bean;

public class ChooseBean {
    String arrange_mode;
    String choose_product_type;
    String keyword;

    public String getArrange_mode() {
        return arrange_mode;
    }

    public String getChoose_product_type() {
        return choose_product_type;
    }

    public String getKeyword() {
        return keyword;
    }
}
