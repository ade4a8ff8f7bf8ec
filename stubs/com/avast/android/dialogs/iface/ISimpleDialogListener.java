/*
 * Stand-in for the styled dialogs library (com.avast.android.dialogs), which no registry here
 * serves: the listener a hosting activity implements to hear SimpleDialogFragment's buttons.
 */
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
