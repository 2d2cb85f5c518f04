/*
 * One placement's key and its products. The list starts empty, and getProducts returns it
 * directly, so changes to the returned list change the placement.
 */
package com.music.four;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad placement of the config: its key (the tag, e.g. "inter") and its products in priority
 * order.
 */
public class Placement {
    public String key;
    public List<Product> products = new ArrayList<>();

    public Placement(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public List<Product> getProducts() {
        return products;
    }
}
