/*
 * Read-only, Serializable record of a saved bank card: id, bank code and name, account number and
 * holder name. There are no setters, so values arrive through field-level deserialization.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    String blbl_id;
    String bank_code;
    String bank_name;
    String account;
    String account_name;

    public String getBlbl_id() {
        return blbl_id;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_name() {
        return account_name;
    }
}
