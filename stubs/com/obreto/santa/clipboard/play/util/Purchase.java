// Billing stand-in (Google Play billing is not rebuilt here): a purchase of one product.
package com.obreto.santa.clipboard.play.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
