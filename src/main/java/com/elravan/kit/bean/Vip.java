package com.elravan.kit.bean;

import java.io.Serializable;

/**
 * One subscription product. Flavor builds the local list from resources; the server's init info
 * sends the account's own entries, which carry an expiry time.
 */
public class Vip implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sku;
    private String title;
    private String description;
    private float price;
    private float originalPrice;
    private int type;
    private String buriedPointTag;
    /**
     * Expiry of this subscription in server time (ms); 0 when not subscribed.
     */
    private long expireTimestamp;
    /**
     * Server time (ms) of the init response this entry came with, and the local time it was set.
     */
    private long serverTimestamp;
    private long localTimestamp;

    public Vip(String sku, String title, String description, float price, float originalPrice, int type) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.type = type;
    }

    public void setBuriedPointTag(String buriedPointTag) {
        this.buriedPointTag = buriedPointTag;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
        this.localTimestamp = System.currentTimeMillis();
    }

    /**
     * The expiry on the local clock: the time left at the server's timestamp, counted from the
     * local time that timestamp was received. Example: expiry 5000, server time 2000 received at
     * local 10000 gives 13000. 0 when not subscribed.
     */
    public long getExpireTimestamp() {
        if (expireTimestamp <= 0 || serverTimestamp <= 0) {
            return expireTimestamp;
        }
        return expireTimestamp - serverTimestamp + localTimestamp;
    }

    @Override
    public String toString() {
        return "Vip{" + sku + ", " + title + ", " + price + "/" + originalPrice + ", type=" + type
                + ", tag=" + buriedPointTag + ", expire=" + expireTimestamp + "}";
    }
}
