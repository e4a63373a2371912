/*
 * Stand-in for the maker's buy SDK (ai.spark.net.buy, not served by Maven Central): a store
 * product with its price as the store formats it.
 */
package ai.spark.net.buy.define;

public class SparkProductBean {
    private String productId;
    private String productType;
    private String productName;
    private String productTitle;
    private String productdescription;
    private String formattedPrice;
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private boolean freeTrial;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductdescription(String productdescription) {
        this.productdescription = productdescription;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }
}
