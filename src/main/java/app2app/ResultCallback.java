/*
 * Receiver for the Response that onAppToAppResult builds for Payment results.
 */
package app2app;

import response.Response;

public interface ResultCallback {

    void onResult(Response out);

}
