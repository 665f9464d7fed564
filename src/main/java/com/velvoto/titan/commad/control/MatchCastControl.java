package com.velvoto.titan.commad.control;

import com.velvoto.titan.commad.inter.IControl;
import com.velvoto.titan.commad.inter.MatchCommad;

/**
 * Runs the match cast command set last; nothing happens before one is set.
 */
public class MatchCastControl implements IControl {

    private MatchCommad commad;

    @Override
    public void setCommand(MatchCommad commad) {
        this.commad = commad;
    }

    @Override
    public void call() {
        if (commad != null) commad.execute();
    }
}
