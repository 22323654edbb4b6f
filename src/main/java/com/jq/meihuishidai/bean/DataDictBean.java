/*
 * Read-only key-value pair from a data dictionary, both Strings.
 */
package com.jq.meihuishidai.bean;

public class DataDictBean {
    String dict_key;
    String dict_value;

    public String getDict_key() {
        return dict_key;
    }

    public String getDict_value() {
        return dict_value;
    }
}
