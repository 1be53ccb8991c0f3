// Stand-in for a Flutter engine channel message type (Envelope); only the type is used.
package channel;

public final class Envelope {
}
