/*
 * A checked exception that carries only a message; Pos7Client wraps both encryption failures and
 * activity-start failures in it.
 */
package app2app;

/** The POS app could not be reached. */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
