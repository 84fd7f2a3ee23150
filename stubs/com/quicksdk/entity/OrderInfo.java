/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: an order, as set. */
package com.quicksdk.entity;

public class OrderInfo {

    public String cpOrderID, goodsName, goodsID, extrasParams;
    public int count, amount;

    public void setCpOrderID(String value) { cpOrderID = value; }
    public void setGoodsName(String value) { goodsName = value; }
    public void setCount(int value) { count = value; }
    public void setAmount(int value) { amount = value; }
    public void setGoodsID(String value) { goodsID = value; }
    public void setExtrasParams(String value) { extrasParams = value; }
}
