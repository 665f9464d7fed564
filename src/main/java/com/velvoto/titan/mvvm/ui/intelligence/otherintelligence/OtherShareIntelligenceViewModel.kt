/*
 * Holds only a mutable user id, empty until a caller assigns one.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.viewmodel.BaseViewModel

class OtherShareIntelligenceViewModel : BaseViewModel() {
    var userId = ""
}
