/*
 * Keeps a list of apps with a running total size, alongside a separate record of which apps are
 * selected: the count, the total selected size, a list, and a three-valued state. addAppInfo and
 * removeAppInfo keep totalSize in step with appInfos. addSelected and removeSelecetd adjust the
 * selection one app at a time and work out the state from the count. setSelectAll and
 * setSelectNone reset the whole selection and also flip each AppInfo's own selected flag. The
 * getters return the live lists, not copies.
 */
package com.elravan.cleanmaster.ui.appmgr;

import com.elravan.cleanmaster.R;

import java.util.ArrayList;
import java.util.List;

public class AppStatistics {
  private int selectedNum=0;
  private long totalSize=0;
  private long selectedSize=0;
  /**
   * A new instance starts with nothing selected, which matches selectedNum of 0.
   */
  private int selectState =SELECT_NONE;
  public static final int SELECT_ALL=0;
  public static final int SELECT_SOME=1;
  public static final int SELECT_NONE=2;
  List<AppInfo> appInfos=new ArrayList<>();
  List<AppInfo> selectedAppInfos=new ArrayList<>();

  public long getTotalSize() {
    return totalSize;
  }

  public int getTotalNum(){
    return appInfos.size();
  }
  public void addAppInfo(AppInfo appInfo){
    if (appInfo!=null){
      appInfos.add(appInfo);
      totalSize+=appInfo.getSize();
    }
  }
  public void removeAppInfo(AppInfo appInfo){
    if (appInfo!=null){
      appInfos.remove(appInfo);
      totalSize-=appInfo.getSize();
    }
  }
  /**
   * Only totalSize is lowered; the app stays in appInfos, so getTotalNum does not change.
   */
  public void removeAppSize(AppInfo appInfo){
    if (appInfo!=null){
      totalSize-=appInfo.getSize();
    }
  }
  /**
   * appInfo must be non-null, because getSize is called on it. Duplicates are not checked. Example
   * with 3 apps: after the second add selectedNum is 2, so the state is SOME; after the third it
   * equals getTotalNum, so the state is ALL.
   */
  public void addSelected(AppInfo appInfo){
    selectedAppInfos.add(appInfo);
    selectedSize+=appInfo.getSize();
    selectedNum++;
    if (selectedNum==0){
      this.selectState = SELECT_NONE;
    }else if(selectedNum==getTotalNum()){
      selectState=SELECT_ALL;
    }else {
      selectState =SELECT_SOME;
    }
  }
  /**
   * Selection state is worked out the same way as in addSelected. For example, going from 3 of 3
   * selected down to 2 gives SOME, and down to 0 gives NONE.
   */
  public void removeSelecetd(AppInfo appInfo){
    selectedAppInfos.remove(appInfo);
    selectedSize-=appInfo.getSize();
    selectedNum--;
    if (selectedNum==0){
      this.selectState = SELECT_NONE;
    }else if(selectedNum==getTotalNum()){
      selectState=SELECT_ALL;
    }else {
      selectState =SELECT_SOME;
    }
  }
  /**
   * Unlike addSelected, this sets each AppInfo's own selected flag, and it rebuilds
   * selectedAppInfos from the full list.
   */
  public void setSelectAll() {
    selectState =SELECT_ALL;
    selectedSize=getTotalSize();
    selectedNum =getTotalNum();
    for (AppInfo appInfo:appInfos){
      appInfo.setSelected(true);
    }
    selectedAppInfos.clear();
    selectedAppInfos.addAll(appInfos);
  }
  public void setSelectNone(){
    selectState = SELECT_NONE;
    selectedSize=0;
    selectedNum=0;
    for (AppInfo appInfo:appInfos){
      appInfo.setSelected(false);
    }
    selectedAppInfos.clear();
  }

  public int getSelectedNum() {
    return selectedNum;
  }

  public long getSelectedSize() {
    return selectedSize;
  }

  public List<AppInfo> getAppInfos() {
    return appInfos;
  }

  public List<AppInfo> getSelectedAppInfos() {
    return selectedAppInfos;
  }

  /**
   * The icon follows the state: full check for ALL, partial check for SOME, and empty otherwise.
   */
  public int getSelectStateIcon(){
    return isSelectedAll()? R.drawable.ic_choose : isSelectedSome()? R.drawable.ic_2_choose : R.drawable.ic_un_choose;
  }

  public boolean isSelectedAll(){
    return selectState ==SELECT_ALL;
  }
  public boolean isSelectedSome(){
    return selectState ==SELECT_SOME;
  }

  public boolean isSelectedNone() {
    return selectState ==SELECT_NONE;
  }
}
