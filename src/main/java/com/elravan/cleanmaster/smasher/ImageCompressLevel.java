package com.elravan.cleanmaster.smasher;

/**
 * How hard ImageCompresser squeezes a photo: the JPEG quality, the longest side kept (PNG is
 * lossless, so only the scaling shrinks it), and the size ratio the preview shows as an estimate.
 */
public enum ImageCompressLevel {
    LOW(80, 2560, 0.6f);

    final int quality;
    final int maxSide;
    final float multipe;

    ImageCompressLevel(int quality, int maxSide, float multipe) {
        this.quality = quality;
        this.maxSide = maxSide;
        this.multipe = multipe;
    }

    public int getQuality() {
        return quality;
    }

    public int getMaxSide() {
        return maxSide;
    }

    /**
     * Expected compressed length / original length.
     */
    public float getMultipe() {
        return multipe;
    }
}
