// Stand-in for the Flutter engine's message bridge: keeps each message that reaches it, as
// {method, channel, payload...}, and holds its engine.
package bridge;

import channel.Envelope;
import channel.Frame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import response.Response;

public class Bridge {
    public Object engine;
    public final List<List<Object>> messages = new ArrayList<>();

    public void send(String method, ByteBuffer buffer) {
        messages.add(Arrays.asList("send", method, buffer));
    }

    public void reply(String channel, Envelope envelope, Response response) {
        messages.add(Arrays.asList("reply", channel, envelope, response));
    }

    public void dispatch(String channel, ByteBuffer buffer, Frame frame) {
        messages.add(Arrays.asList("dispatch", channel, buffer, frame));
    }

    public void publish(String channel, Envelope envelope) {
        messages.add(Arrays.asList("publish", channel, envelope));
    }
}
