package app.core;

import java.util.List;

/**
 * The entries of the last StyleLoadTask run: as made, and with their thumbnails filtered.
 */
public class ThumbnailCache {
    public static List<ThumbnailEntry> items;
    public static List<ThumbnailEntry> processedItems;
}
