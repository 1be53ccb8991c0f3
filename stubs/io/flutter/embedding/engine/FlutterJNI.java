// Stand-in for the Flutter engine's native interface: keeps each bundle it is asked to run.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

public class FlutterJNI {
    public final List<Object[]> runs = new ArrayList<>();

    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName,
            String pathToEntrypointFunction, AssetManager assetManager, List<String> entrypointArgs) {
        // Only records the call; Flutter's FlutterJNI has the native engine run the bundle.
        runs.add(new Object[] {bundlePath, entrypointFunctionName, pathToEntrypointFunction,
                assetManager, entrypointArgs});
    }
}
