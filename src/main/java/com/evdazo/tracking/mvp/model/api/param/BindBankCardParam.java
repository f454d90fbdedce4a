/*
 * Card details posted by UserService.bindBankCard; expMonth and expYear are Integer, so unset
 * values stay null.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class BindBankCardParam {

    public String access_token;
    public String cardNumber;
    public String cardHolder;
    public String  mobile;
    public String cardType;
    public String cvc;
    public String bankName;
    public Integer expMonth;
    public Integer expYear;

}
