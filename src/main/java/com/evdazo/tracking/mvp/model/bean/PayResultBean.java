/*
 * Payment result whose inner PayResult carries the order number, package counts, dates, money and
 * pay status. The sample in the class comment shows expiryDate and createDate as epoch millisecond
 * numbers and money as a numeric string. Both classes declare a serialVersionUID, so stored
 * serialized copies stay readable only while their fields stay compatible.
 */
package com.evdazo.tracking.mvp.model.bean;

import com.evdazo.tracking.base.BasePageBean;

import java.io.Serializable;

/**
 * 支付结果
 */
public class PayResultBean extends BasePageBean implements Serializable {

    private static final long serialVersionUID = -281685567020263021L;
    /**
     * data : {"orderNo":"123456","snapVideoNumber":"0","snapPictureNumber":"0","expiryDate":"1545105014000","validityPeriod":1,"packageCode":"平台号","money":"12","createDate":1513568496000,"payStatus":"已支付","servicePackage":1}
     */

    public PayResult data;

    public class PayResult implements Serializable {
        private static final long serialVersionUID = -4150935219136965330L;
        /**
         * orderNo : 123456
         * snapVideoNumber : 0
         * snapPictureNumber : 0
         * expiryDate : 1545105014000
         * validityPeriod : 1
         * packageCode : 平台号
         * money : 12
         * createDate : 1513568496000
         * payStatus : 已支付
         * servicePackage : 1
         */

        public String orderNo;
        /**
         * snapVideoNumber and snapPictureNumber are ints, although the sample shows them quoted,
         * as "0".
         */
        public int snapVideoNumber;
        public int snapPictureNumber;
        public long expiryDate;
        public int validityPeriod;
        public String packageCode;
        public String money;
        public long createDate;
        public String payStatus;
        public int servicePackage;
    }
}
