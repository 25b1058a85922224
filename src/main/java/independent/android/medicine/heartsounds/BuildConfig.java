package independent.android.medicine.heartsounds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
