package android.app.wallpaper;

/** Stand-in for a framework class that Robolectric's wallpaper shadow names and SDK 35 lacks. */
public class WallpaperDescription {
}
