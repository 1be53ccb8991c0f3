// Stand-in for Firebase messaging's listener for data-collection changes: knows whose auto-init
// it serves.
package autoinit;

import app2app.App2AppCallback;

public class AutoInitListener {
    public final App2AppCallback owner;

    public AutoInitListener(App2AppCallback owner) {
        this.owner = owner;
    }
}
