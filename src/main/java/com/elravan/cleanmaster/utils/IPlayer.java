/*
 * Declares a media player contract: play a URL, register MediaPlayer completion, error and
 * prepared listeners, then stop and release.
 */
package com.elravan.cleanmaster.utils;

import android.media.MediaPlayer;

public interface IPlayer {
    void play(String url) throws Exception;
    void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener);
    void setOnErrorListener(MediaPlayer.OnErrorListener mediaPlayer);
    void setOnPrepared(MediaPlayer.OnPreparedListener onPrepared);
    void stop();
    void release();
}
