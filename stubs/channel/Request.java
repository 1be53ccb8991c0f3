// Stand-in for a Flutter engine channel message type (Request); only the type is used.
package channel;

public final class Request {
}
