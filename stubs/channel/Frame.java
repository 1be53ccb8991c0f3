// Stand-in for a Flutter engine channel message type (Frame); only the type is used.
package channel;

public final class Frame {
}
