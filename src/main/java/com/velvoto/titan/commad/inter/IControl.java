package com.velvoto.titan.commad.inter;

/**
 * Runs the command it is given.
 */
public interface IControl {

    void setCommand(MatchCommad commad);

    void call();
}
