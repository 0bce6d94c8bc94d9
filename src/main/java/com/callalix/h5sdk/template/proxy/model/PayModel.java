package com.callalix.h5sdk.template.proxy.model;

/**
 * Entity.pay fills this from URI query parameters, so any absent parameter leaves its field null
 * and price 0.0.
 */
public class PayModel {
    public String roleId;  //玩家角色id
    public String roleName;//玩家角色名
    public String serverId;	//当前玩家游戏服务器Id
    public String serverName;//当前玩家游戏服务器名称
    public String productId;//商品id
    public String productName;//商品名称
    public String productDecs;//商品描述信息
    public String payTitle;//支付页面标题
    public String payExtre;//额外信息
    public double price;//商品价格
    public String paySuccessUrl;//支付成功回调url
}
