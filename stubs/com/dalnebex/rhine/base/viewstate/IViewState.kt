// Stand-in for com.dalnebex.rhine (the maker's MVVM library): marker for view states.
package com.dalnebex.rhine.base.viewstate

interface IViewState
