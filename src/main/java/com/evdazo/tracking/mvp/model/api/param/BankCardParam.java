/*
 * Holds the token and card id that UserService.deleteBankCard and setDefaultBankCard send as their
 * body. Unlike most params here, it uses private fields with accessors, and bankCardId is an
 * Integer that stays null until set.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class BankCardParam {

    private String access_token;
    private Integer bankCardId;

    public String getAccess_token() {
        return access_token;
    }

    public Integer getBankCardId() {
        return bankCardId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setBankCardId(Integer bankCardId) {
        this.bankCardId = bankCardId;
    }
}
