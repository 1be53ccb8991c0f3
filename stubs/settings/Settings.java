// Stand-in for Firebase's data-collection settings: whether collection is enabled.
package settings;

public class Settings {
    public boolean enabled;
}
