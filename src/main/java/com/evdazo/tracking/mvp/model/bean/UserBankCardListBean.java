/*
 * Bank card list; each BankCard keeps id as a boxed Integer that may be null, while isDefault is a
 * primitive int.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.util.ArrayList;

/**
 * 用户银行卡列表
 */

public class UserBankCardListBean extends BasePageBean {
    private static final long serialVersionUID = 1l;

    public ArrayList<BankCard> data;

    public class BankCard {
        public int isDefault; // 0 非默认 1 默认
        public Integer id; // ID

        public String cardType;

        public String cardNumber;
    }
}
