/*
 * AppInfo subtype that adds a numeric totalTime and three text fields for launch count, foreground
 * time and last launch time, each with a plain getter and setter.
 */
package com.elravan.cleanmaster.ui.appmgr;

public class AppUsageInfo extends AppInfo{
  long totalTime;
  /**
   * These are stored as strings, so callers format them before setting; nothing here parses them.
   */
  String launcherTimes;
  String totalTimeInForeground;
  String lastLauncherTime;

  public long getTotalTime() {
    return totalTime;
  }

  public void setTotalTime(long totalTime) {
    this.totalTime = totalTime;
  }

  public String getLauncherTimes() {
    return launcherTimes;
  }

  public void setLauncherTimes(String launcherTimes) {
    this.launcherTimes = launcherTimes;
  }

  public String getTotalTimeInForeground() {
    return totalTimeInForeground;
  }

  public void setTotalTimeInForeground(String totalTimeInForeground) {
    this.totalTimeInForeground = totalTimeInForeground;
  }

  public String getLastLauncherTime() {
    return lastLauncherTime;
  }

  public void setLastLauncherTime(String lastLauncherTime) {
    this.lastLauncherTime = lastLauncherTime;
  }
}
