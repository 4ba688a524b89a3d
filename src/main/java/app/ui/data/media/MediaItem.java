/*
 * Plain holder for one media entry: its links, the image link's hash, a title and a type.
 */
package app.ui.data.media;

public class MediaItem {
    public String imageLink;
    public String imageLinkHash;
    public String mediaLink;
    public String title;
    public String type;
}
