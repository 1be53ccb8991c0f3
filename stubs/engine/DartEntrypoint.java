// Stand-in for the Flutter engine's Dart entrypoint: where the Dart code to run lies.
package engine;

public final class DartEntrypoint {
    public final String bundlePath;
    public final String functionName;
    public final String libraryPath;

    public DartEntrypoint(String bundlePath, String functionName, String libraryPath) {
        this.bundlePath = bundlePath;
        this.functionName = functionName;
        this.libraryPath = libraryPath;
    }
}
