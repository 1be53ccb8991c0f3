// Stand-in for the failure of the check in A3.e.
package h3;

public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
