/*
 * Callback passing the previous and the new volume when music is added.
 */
package com.draviza.callbacks;

public interface SetOnAddMusic {
    void addMusicWithVolume(float previousVolume, float newVolume);
}
