/*
 * Read-only pair of a bank code and bank name, with getters only.
 */
package com.jq.meihuishidai.bean;

public class BankInfoBean {
    String bank_code;
    String bank_name;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }
}
