/*
 * Comparator for sorting File objects by last-modified time, newest first; the activity passed to
 * the constructor is ignored.
 */
package app.album;

import java.io.File;
import java.util.Comparator;

import oblatec.audioeditor.dormetix.audioalbum.AudioAlbumActivity;

public class FileDateComparator implements Comparator {

    public FileDateComparator(AudioAlbumActivity activity) {}

    // Newest files first.
    @Override
    public int compare(Object o1, Object o2) {
        // The arguments are swapped to reverse the order, so a file modified at 200 sorts before
        // one modified at 100. Both objects must be File instances or the cast throws.
        return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
    }
}
