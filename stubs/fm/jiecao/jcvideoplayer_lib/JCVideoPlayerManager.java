// Stand-in for the JieCao video player fork (not served by any registry): the one player playing.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {

    private static JCVideoPlayer current;

    private JCVideoPlayerManager() {
    }

    public static JCVideoPlayer getCurrentJcvd() {
        return current;
    }

    static void setCurrentJcvd(JCVideoPlayer player) {
        current = player;
    }
}
