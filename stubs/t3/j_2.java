// Stand-in for the Flutter plugin API's MethodChannel.Result (shrunk name t3.j_2): keeps the answer
// that would go back to the Dart side.
package t3;

public class j_2 {
    public boolean answered;
    public Object value;

    // success
    public void b(Object value) {
        this.value = value;
        answered = true;
    }
}
