// Stand-in for the JieCao video player fork (not served by any registry): told when the user taps
// start on a player that has not started, so the app decides how playback begins.
package fm.jiecao.jcvideoplayer_lib;

public interface OnVideoClickListener {
    void onVideoClickToStart();
}
