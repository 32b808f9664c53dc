// Stand-in for gzuliyujiang WheelPicker's OnDateSelectedListener: the date a DateWheelLayout's
// wheels were turned to (month and day one-based).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {

    void onDateSelected(int year, int month, int day);
}
