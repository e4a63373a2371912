/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served by Maven Central):
 * a product in the legacy SkuDetails form; the stand-in derives it from
 * ProductDetails (price of the last pricing phase of the first offer, or the one-time price).
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    /**
     * Unlike the library, whose public constructor parses a JSON string, this package-private one
     * copies from ProductDetails; a product with no one-time offer and a null or empty
     * subscription offer list throws here.
     */
    SkuDetails(ProductDetails details) {
        sku = details.getProductId();
        type = details.getProductType();
        title = details.getTitle();
        description = details.getDescription();
        if (details.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            price = offer.getFormattedPrice();
            priceAmountMicros = offer.getPriceAmountMicros();
            priceCurrencyCode = offer.getPriceCurrencyCode();
        } else {
            java.util.List<ProductDetails.PricingPhase> phases =
                    details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
            ProductDetails.PricingPhase last = phases.get(phases.size() - 1);
            price = last.getFormattedPrice();
            priceAmountMicros = last.getPriceAmountMicros();
            priceCurrencyCode = last.getPriceCurrencyCode();
        }
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
