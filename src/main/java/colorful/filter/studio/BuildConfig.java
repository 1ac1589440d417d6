package colorful.filter.studio;

public final class BuildConfig {
    public static final boolean MODE_MOVE = true;
}
