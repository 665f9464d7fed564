/*
 * Empty marker interface implemented by BasePresenter, declaring no members.
 */
package com.velvoto.titan.basemvp;

public interface IBaseP {
}
