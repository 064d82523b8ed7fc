/*
 * Carries nine device strings, fixed at construction and stored without checks; the class has no
 * getters, so the values leave only through serialization or toString.
 */
package com.elravan.kit.bean;

import java.io.Serializable;

/**
 * Device profile sent with the init request (Config.createDpInfo).
 */
public class DpInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String deviceType;
    private final String platform;
    private final String channel;
    private final String model;
    private final String totalRam;
    private final String totalRom;
    private final String adid;
    private final String osVersion;
    private final String country;

    /**
     * Arguments are taken in field order; null is stored as given.
     */
    public DpInfo(String deviceType, String platform, String channel, String model, String totalRam,
                  String totalRom, String adid, String osVersion, String country) {
        this.deviceType = deviceType;
        this.platform = platform;
        this.channel = channel;
        this.model = model;
        this.totalRam = totalRam;
        this.totalRom = totalRom;
        this.adid = adid;
        this.osVersion = osVersion;
        this.country = country;
    }

    @Override
    public String toString() {
        // Only ram, rom, adid and os are labelled; the other five appear bare, so their position
        // identifies them, and a null prints as null.
        return "DpInfo{" + deviceType + ", " + platform + ", " + channel + ", " + model + ", ram=" + totalRam
                + ", rom=" + totalRom + ", adid=" + adid + ", os=" + osVersion + ", " + country + "}";
    }
}
