// Stand-in for androidx.media2's MediaItem (not served here): the type alone.
package androidx.media2.common;

public class MediaItem {
}
