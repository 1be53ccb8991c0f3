// Stand-in for the coroutine runtime's Symbol (shrunk name l3.h_2): a named marker object.
package l3;

public final class h_2 {
    private final String name;

    public h_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // kotlinx.coroutines puts angle brackets around the name.
        return name;
    }
}
