/*
 * Serializable product entry with an id, a name and a sell price, all held as strings and stored
 * exactly as set.
 */
package com.bratavik.mobile.palpay.dt;

import java.io.Serializable;

public class DealerProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * The price is text and is neither parsed nor checked here, so any arithmetic on it has to
     * parse it first.
     */
    private String sellPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}
