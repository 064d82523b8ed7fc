/*
 * Keeps one MediaPlayer at a time, plus the three listeners to attach to it. Listeners set before
 * play() are stored and attached to each new player. Completion and error listeners set while a
 * player exists are also applied to it at once, but the prepared listener is called only by
 * play(), right after prepare().
 */
package com.elravan.cleanmaster.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays a sound file from the app's assets with a MediaPlayer. play() prepares synchronously, so
 * call it off the main thread.
 */
public class LocalMusicPlayer implements IPlayer {
    private final Context context;
    private final boolean looping;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnPreparedListener preparedListener;

    public LocalMusicPlayer(Context context, boolean looping) {
        this.context = context;
        this.looping = looping;
    }

    /**
     * Replaces any earlier sound with the asset named url and starts it.
     */
    @Override
    public void play(String url) throws Exception {
        // The previous player is freed first, so two sounds never overlap.
        release();
        MediaPlayer player = new MediaPlayer();
        // Stored before loading, so release() can still free the player if openFd or prepare
        // throws.
        mediaPlayer = player;
        // The descriptor may be closed once setDataSource returns; the offset and length select
        // the asset inside the packaged file.
        try (AssetFileDescriptor fd = context.getAssets().openFd(url)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
        player.setLooping(looping);
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        player.prepare();
        if (preparedListener != null) preparedListener.onPrepared(player);
        player.start();
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
        if (mediaPlayer != null) mediaPlayer.setOnCompletionListener(completionListener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
        if (mediaPlayer != null) mediaPlayer.setOnErrorListener(errorListener);
    }

    @Override
    public void setOnPrepared(MediaPlayer.OnPreparedListener onPrepared) {
        this.preparedListener = onPrepared;
    }

    @Override
    public void stop() {
        // Only stops playback; the player is kept, so release() is still needed to free it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
    }

    /**
     * Stops and frees the player; play() may be called again afterwards.
     */
    @Override
    public void release() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.release();
        }
    }
}
