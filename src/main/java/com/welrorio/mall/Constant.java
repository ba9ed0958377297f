package com.welrorio.mall;

/**
 * 全局常量
 */
public class Constant {
    /** 当前登录方式：1 密码登录，0 验证码登录 */
    public static int CURRENT_LOGING_STYLE = 1;
}
