package com.elravan.kit.event;

/**
 *@Describe Eventbus发布订阅key常量管理
 */
public interface LiveEventBusKey {

    /***
     * 用户登录成功
     */
    String ON_ACCOUNT_LOGINED = "ON_ACCOUNT_LOGINED";

    /***
     * 更新用户信息
     */
    String UPDATE_USER_INFO = "UPDATE_USER_INFO";


}
