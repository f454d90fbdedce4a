// Stand-in for Umeng share's SHARE_MEDIA: the third-party platforms the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only QQ exists here, while the real enum lists many platforms, such as WEIXIN and SINA.
     */
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The platform whose enum name is given (the name the app saved with name()), or null for
     * null or an unknown name.
     */
    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA platform : values()) {
            if (platform.name().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
