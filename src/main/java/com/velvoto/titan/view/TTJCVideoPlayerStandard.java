package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Player of the flash news page: it opens with only the picture and the start button; once it
 * plays, a tap on the picture area shows or hides the title and bottom bars.
 */
public class TTJCVideoPlayerStandard extends JCVideoPlayerStandard {

    public TTJCVideoPlayerStandard(Context context) {
        super(context);
        init();
    }

    public TTJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                    int shown = bottomContainer.getVisibility() == VISIBLE ? GONE : VISIBLE;
                    topContainer.setVisibility(shown);
                    bottomContainer.setVisibility(shown);
                }
            }
        });
    }
}
