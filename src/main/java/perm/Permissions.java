/*
 * Holds the two integers of a provider grant as public fields, each 0 until assigned.
 */
package perm;

/** What the POS provider grants an app. */
public final class Permissions {
    public int permission;
    public int config;

    public Permissions(int fieldCount) {
    }
}
