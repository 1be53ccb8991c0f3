// Stand-in for the Flutter plugin API's MethodChannel, for its Result only: keeps the answer
// that would go back to the Dart side.
package io.flutter.plugin.common;

public final class MethodChannel {
    /**
     * Flutter's Result is an interface, with error and notImplemented as well.
     */
    public static class Result {
        public boolean answered;
        public Object value;

        public void success(Object value) {
            this.value = value;
            answered = true;
        }
    }
}
