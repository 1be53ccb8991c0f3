// Stand-in for the Flutter engine that answers channel requests: keeps each request; it has no
// Dart side to answer, so the answer is null.
package engine;

import channel.Request;

import java.util.ArrayList;
import java.util.List;

import response.Response;

public class Engine {
    public final List<Request> requests = new ArrayList<>();

    public Response request(Request request) {
        requests.add(request);
        return null;
    }
}
