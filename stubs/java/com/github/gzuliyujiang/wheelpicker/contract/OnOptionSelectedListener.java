// Stand-in for gzuliyujiang WheelPicker's OnOptionSelectedListener: the option an
// OptionWheelLayout's wheel was turned to.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {

    void onOptionSelected(int position, Object item);
}
