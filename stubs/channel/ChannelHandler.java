// Stand-in for the Flutter engine's binary messenger: what a channel's traffic goes through.
package channel;

import java.nio.ByteBuffer;

import response.Response;

public interface ChannelHandler {
    void send(String method, ByteBuffer buffer);

    void reply(String channel, Envelope envelope, Response response);

    void dispatch(String channel, ByteBuffer buffer, Frame frame);

    void publish(String channel, Envelope envelope);

    Response request(Request request);
}
