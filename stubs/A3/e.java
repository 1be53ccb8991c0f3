// Stand-in for a library that the files don't name, which checks the activity it is given: N()
// fails with h3.e while the activity is finishing.
package A3;

import android.app.Activity;

public final class e {
    private final Activity activity;

    public e(Activity activity) {
        this.activity = activity;
    }

    public void N() throws h3.e {
        if (activity.isFinishing()) {
            throw new h3.e("Activity is finishing");
        }
    }
}
