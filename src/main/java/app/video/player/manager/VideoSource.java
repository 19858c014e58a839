/*
 * Holds a video URL in a public field; the constructor sets nothing.
 */
package app.video.player.manager;

public class VideoSource {
    public String url;

    public VideoSource() {
    }
}
