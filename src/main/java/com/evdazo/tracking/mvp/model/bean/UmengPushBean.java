/*
 * Push message: top-level display type, message id and random_min, a BodyBean with ticker, title,
 * text and after_open, and an ExtraBean holding the type, state, device, time, fence and order
 * fields.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 友盟推送实体
 */
public class UmengPushBean {

    public String display_type;
    public BodyBean body;
    public ExtraBean extra;
    public String msg_id;
    public int random_min;

    public static class BodyBean {
        public String ticker;
        public String title;
        public String text;
        public String after_open;
    }

    public static class ExtraBean {
        /**
         * 推送话题 1-进入万事ASK中的热点话题
         * 订单推送 11：设备更换绑定支付成功 12：设备更换绑定通知管理员 13：设备更换绑定管理员确认 14：设备更换绑定管理员拒绝
         * 行车记录仪   7 碰撞 11 失联 10异常事件 0通用
         */
        public int type;

        public String warnTime;
        //0 已读 1 未读
        public byte state;
        public String mac;
        /**
         * startStopTime and collisionTime are longs that default to 0, while warnTime and
         * finishTime are Strings.
         */
        public long startStopTime;
        public String filePath;
        public long collisionTime;
        public int fenceId;
        public String fenceName;
        public int action;

        /**
         * orderNumber : 1515561592199
         * orderState : 2
         * finishTime : 2018-02-28 02:46:05
         */

        public String orderNumber;
        public String orderState;
        public String finishTime;

    }
}
