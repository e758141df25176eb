/*
 * Callback from a dialog's done button with audio and video selection flags.
 */
package com.draviza.callbacks;

public interface OnReverseDialogSelected {
    void onDoneClicked(boolean isAudioSelected,boolean isVideoSelected);
}
