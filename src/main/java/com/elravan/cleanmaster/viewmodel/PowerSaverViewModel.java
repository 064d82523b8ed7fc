/*
 * Defines four power-saving presets (intelligent, super durable, sleep and custom) and applies a
 * chosen one to system settings, Bluetooth and audio. getSaveModelList marks as selected the
 * preset whose type matches the int stored under "saving_mode_selected". setSystemValues applies a
 * preset off the main thread through applySystemValues and then posts the preset's type under
 * "CleanResult". Toggle fields use -1 for off and 1 for on, and 0 means the setting is left
 * unchanged. Only the custom preset is saved back, under "saving_mode_customize", and
 * getSaveModelList reloads it.
 */
package com.elravan.cleanmaster.viewmodel;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModel;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.base.BaseViewModel;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PowerSaverViewModel extends BaseViewModel {

    /**
     * Names of the Settings.System keys that the presets write to.
     */
    String brightness = Settings.System.SCREEN_BRIGHTNESS;
    String brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE;
    String sleep = Settings.System.SCREEN_OFF_TIMEOUT;
    String hapticFeedback = Settings.System.HAPTIC_FEEDBACK_ENABLED;
    String soundEffects = Settings.System.SOUND_EFFECTS_ENABLED;
    /**
     * Pause in milliseconds after each change, so that system updates happen one at a time.
     */
    long sleepMs = 60;

    AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
    /**
     * getDefaultAdapter returns null on devices without Bluetooth, so every Bluetooth step below
     * first checks for null.
     */
    BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();

    public List<SaveModel> getSaveModelList(Context context) {
        // The default of -1 matches none of the types 0 to 3, so with nothing stored no preset is
        // shown as selected.
        int type = MmkvUtil.getInt("saving_mode_selected", -1);

        List<SaveModel> saveModelList = new ArrayList<>();

        SaveModel intelligentModel = new SaveModel(0, context.getString(R.string.power_saving_model_intelligent), context.getString(R.string.power_saving_model_intelligent_s));
        intelligentModel.setType(0);
        intelligentModel.setIcon(R.drawable.ic_savemode_ai);
        intelligentModel.setBrightnessMode(1);
        // Light is a percentage of the brightness range and sleep is in seconds. Both are
        // converted in applySystemValues.
        intelligentModel.setLight(50);
        intelligentModel.setSleep(30);
        intelligentModel.setBluetoothEnable(-1);
        intelligentModel.setVibrateOnTouchEnable(-1);
        intelligentModel.setBeepOnTouchEnable(-1);
        intelligentModel.setSelected(type == intelligentModel.getType());

        SaveModel superdurableModel = new SaveModel(0, context.getString(R.string.power_saving_model_superdurable), context.getString(R.string.power_saving_model_superdurable_s));
        superdurableModel.setType(1);
        superdurableModel.setIcon(R.drawable.ic_savemode_super);
        superdurableModel.setBrightnessMode(1);
        superdurableModel.setLight(30);
        superdurableModel.setSleep(15);
        superdurableModel.setSoundEnable(-1);
        superdurableModel.setBluetoothEnable(-1);
        superdurableModel.setVibrateOnTouchEnable(-1);
        superdurableModel.setBeepOnTouchEnable(-1);
        superdurableModel.setSelected(type == superdurableModel.getType());

        SaveModel sleepModel = new SaveModel(0, context.getString(R.string.power_saving_model_sleep), context.getString(R.string.power_saving_model_sleep_s));
        sleepModel.setType(2);
        sleepModel.setIcon(R.drawable.ic_savemode_sleep);
        sleepModel.setBrightnessMode(1);
        sleepModel.setLight(30);
        sleepModel.setSleep(30);
        sleepModel.setSoundEnable(-1);
        sleepModel.setBluetoothEnable(-1);
        sleepModel.setVibrateOnTouchEnable(-1);
        sleepModel.setBeepOnTouchEnable(-1);
        sleepModel.setSelected(type == sleepModel.getType());

        // A stored custom preset keeps its saved values. Only its type, icon and texts are reset,
        // so the titles follow the current resources. When nothing is stored, the defaults below
        // apply.
        SaveModel customizeModel = (SaveModel) MmkvUtil.getSerializable("saving_mode_customize");
        if (customizeModel == null) {
            customizeModel = new SaveModel();
            customizeModel.setBrightnessMode(1);
            customizeModel.setLight(30);
            customizeModel.setSleep(15);
            customizeModel.setSoundEnable(-1);
            customizeModel.setBluetoothEnable(-1);
            customizeModel.setVibrateOnTouchEnable(-1);
            customizeModel.setBeepOnTouchEnable(-1);
        }
        customizeModel.setType(3);
        customizeModel.setIcon(R.drawable.ic_savemode_customize);
        customizeModel.setTitle(context.getString(R.string.power_saving_model_customize));
        customizeModel.setSubTitle(context.getString(R.string.power_saving_model_customize_s));
        customizeModel.setSelected(type == customizeModel.getType());

        // The list order is fixed as intelligent, super durable, sleep, custom.
        saveModelList.add(intelligentModel);
        saveModelList.add(superdurableModel);
        saveModelList.add(sleepModel);
        saveModelList.add(customizeModel);

        return saveModelList;
    }

    public void setSystemValues(Context context, SaveModel saveModel) {
        Observable
                .just(true)
                .map((Function<Boolean, Boolean>) s -> {
                    return applySystemValues(saveModel, context, s);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onSystemValuesSet(saveModel, result);
                }, throwable -> {
                    Log.e("ff", "", throwable);
                });

    }

    /**
     * The brightness mode is written before the brightness value. setSystemSetting catches and
     * logs its own failures. An exception from another step, such as a missing brightness
     * resource, ends the chain in the error consumer.
     */
    public Boolean applySystemValues(SaveModel saveModel, Context context, Boolean s) {
        setSystemSetting(brightnessMode, saveModel.getBrightnessMode());
        SystemClock.sleep(sleepMs);
        // The value is (max + min) × light × 0.01, truncated to int. With max 255, min 1 and light
        // 50, this gives 256 × 0.5 = 128.
        int value = (int) ((getMaxBrightness(context) + getMinBrightness(context)) * saveModel.getLight() * (float) 0.01);
        Logger.e("brightnessValue::" + value);
        setSystemSetting(brightness, value);
        SystemClock.sleep(sleepMs);
        // A sleep of 30 becomes 30000 ms for SCREEN_OFF_TIMEOUT. A sleep of 0 keeps the current
        // timeout.
        if (saveModel.getSleep() != 0) {
            setSystemSetting(sleep, saveModel.getSleep() * 1000);
            SystemClock.sleep(sleepMs);
        }

        if (blueadapter != null) {
            if (saveModel.getBluetoothEnable() == -1) {
                if (blueadapter.isEnabled()) {
                    blueadapter.disable();
                    SystemClock.sleep(sleepMs);
                }
            } else if (saveModel.getBluetoothEnable() == 1) {
                if (!blueadapter.isEnabled()) {
                    blueadapter.enable();
                    SystemClock.sleep(sleepMs);
                }
            }
        }

        if (saveModel.getSoundEnable() != 0) {
            try {
                // From Android M on, sound is toggled by muting or unmuting STREAM_MUSIC. Earlier
                // versions switch the ringer between silent and normal instead. Any ringer mode
                // other than normal counts as muted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);

                    if (saveModel.getSoundEnable() == -1) {
                        if (!isMute) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                            SystemClock.sleep(sleepMs);
                        }
                    } else if (saveModel.getSoundEnable() == 1) {
                        if (isMute) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                            SystemClock.sleep(sleepMs);
                        }
                    }
                } else {
                    boolean isMute = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;

                    if (saveModel.getSoundEnable() == -1) {
                        if (!isMute) {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            SystemClock.sleep(sleepMs);
                        }
                    } else if (saveModel.getSoundEnable() == 1) {
                        if (isMute) {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                            SystemClock.sleep(sleepMs);
                        }
                    }
                    audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    SystemClock.sleep(sleepMs);
                }
            } catch (Throwable e) {
                Log.e("Ff", "");
            }
        }

        if (saveModel.getVibrateOnTouchEnable() != 0) {
            // Only a value of -1 writes 0 (off). Any other non-zero value writes 1.
            setSystemSetting(hapticFeedback, saveModel.getVibrateOnTouchEnable() == -1 ? 0 : 1);
            SystemClock.sleep(sleepMs);
        }

        if (saveModel.getBeepOnTouchEnable() != 0) {
            setSystemSetting(soundEffects, saveModel.getBeepOnTouchEnable() == -1 ? 0 : 1);
            SystemClock.sleep(sleepMs);
        }
        // Only the custom mode's values are kept; getSaveModelList shows them in its slot.
        if (saveModel.getType() == 3) MmkvUtil.put("saving_mode_customize", saveModel);
        return true;
    }


    public void onSystemValuesSet(SaveModel saveModel, Boolean s) {
        postValue("CleanResult", saveModel.getType());
    }

    private int getMaxBrightness(Context context) {
        // Reads the framework's brightness-range integers by resource name. If the name is not
        // found, getInteger throws.
        return context.getResources().getInteger(context.getResources().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android"));
    }

    private int getMinBrightness(Context context) {
        return context.getResources().getInteger(context.getResources().getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android"));
    }

    /**
     * Returns 0 when the setting does not exist, which cannot be told apart from a stored 0.
     */
    public int getSystemSetting(String name) {
        try {
            return Settings.System.getInt(contentResolver, name);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setSystemSetting(String name, int value) {
        try {
            Settings.System.putInt(contentResolver, name, value);
            // Tells observers of this setting's URI that it changed. A failure, such as a
            // SecurityException when the app lacks write-settings permission, is logged and
            // ignored.
            contentResolver.notifyChange(Settings.System.getUriFor(name), null);
        } catch (Exception e) {
            Log.e("ff", "");
        }
    }


}
