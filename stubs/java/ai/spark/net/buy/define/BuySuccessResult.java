/*
 * Stand-in for the maker's buy SDK (ai.spark.net.buy, not served by Maven Central): a paid
 * purchase and, once the store confirmed (acknowledged or consumed) it, whether that succeeded.
 */
package ai.spark.net.buy.define;

public class BuySuccessResult {
    private String orderId;
    private String token;
    private String productId;
    private BuyType buyType;
    private boolean confirm;
    private int errorCode;
    private String errorMsg;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public BuyType getBuyType() {
        return buyType;
    }

    public void setBuyType(BuyType buyType) {
        this.buyType = buyType;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
