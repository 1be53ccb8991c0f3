// Stand-in for the payload type of a Firebase component event; only the type is used.
package core;

public class Payload {
}
