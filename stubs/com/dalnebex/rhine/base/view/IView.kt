// Stand-in for com.dalnebex.rhine (the maker's MVVM library): marker for screens.
package com.dalnebex.rhine.base.view

interface IView
