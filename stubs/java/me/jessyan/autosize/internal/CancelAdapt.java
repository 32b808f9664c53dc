// Stand-in for AndroidAutoSize's CancelAdapt: an activity that implements it keeps the system
// density instead of the AutoSizeConfig design size.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
