// Stand-in for AndroidAutoSize (not served by any registry): marks an Activity or Fragment whose
// layout is not rescaled; no screen adaptation runs here, so the mark has nothing to switch off.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
