package velletia.chubbybee;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
