package android.app.wallpaper;

/**
 * A framework type of API 36 that Robolectric 4.18's ShadowWallpaperManager names in its method
 * signatures; the android-all jar of API 35 lacks it, so WallpaperManager could not be used at all.
 * The host supplies the empty type; nothing in the app creates one.
 */
public final class WallpaperDescription {
}
