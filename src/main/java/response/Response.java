/*
 * A plain holder with public fields only: strings stay null and ints stay 0 until assigned. In the
 * tests, a payment with idtransacao T7, valor 2500 and parcelas 3 comes back with id T7, amount
 * 2500 and installments 3, and a lookup comes back with type 3.
 */
package response;

/** The POS app's answer to a payment or a lookup, as App2AppCallback.buildOutObject reads it. */
public final class Response {
    public String version;
    public int status;
    public int config;
    public int license;
    public String terminal;
    public String merchant;
    public String id;
    public String type;
    public int product;
    public int response;
    public String authorization;
    public String amount;
    public int installments;
    public int instmode;
    public String stan;
    public String rrn;
    public String time;
    public String print;
    public String aid;
    public String prefname;
    public String label;
    public int errcode;
    public String display;
    public int authorizationType;
    public int cardEntry;
    public int cvm;
    public int acquirer;
    public String pan;
    public String expiryDate;
    public String pixid;
    public String errmsg;

    public Response(int fieldCount) {
    }
}
