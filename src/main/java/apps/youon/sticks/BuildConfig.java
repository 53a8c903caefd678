package apps.youon.sticks;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
