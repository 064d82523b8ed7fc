/*
 * Collects CPU details into a map, keyed by CPUSort, whose insertion order is the display order.
 * getDeviceCpuInfo parses /proc/cpuinfo into key/value pairs, then adds the ABI list, temperature,
 * core count, minimum and maximum frequency, the current frequency of each core, BogoMIPS,
 * features and cpu0's governors, mostly from sysfs files or a cat subprocess. Each reader catches
 * its own errors and falls back to "N/A", null or zero, so one unreadable source does not stop the
 * rest.
 */
package com.elravan.cleanmaster.utils;

import android.os.Build;
import android.text.TextUtils;

import com.z048.common.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CPUMgr {
    /**
     * Returns the parsed value, or "N/A" when cpuinfo had no such key.
     */
    private static Object getMapValue(Map<String, String> map, String key) {
        return map.containsKey(key) ?  map.get(key): "N/A";
    }

    public static LinkedHashMap<CPUSort, Object> getDeviceCpuInfo() {
        BufferedReader reader;
        HashMap<String, String> map = new HashMap<>();
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                boolean contains = line.contains(":");
                if (contains) {
                    // split cuts at every colon, so a value that contains colons keeps only its
                    // first piece; a line such as "foo:" yields one part and is skipped by the
                    // length check.
                    String[] parts = line.split(":");
                    Logger.e("CpuInfo==" + line + " ,split===" + parts.length);
                    if (parts.length > 1) {
                        String key = parts[0].trim().toLowerCase();
                        String value = parts[1].trim();
                        // Only the first occurrence of a key is kept; /proc/cpuinfo repeats a
                        // block per processor, so "processor" ends up holding the first block's
                        // value, e.g. "0".
                        if (!map.containsKey(key)) {
                            map.put(key, value);
                        }
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
        }

        // If reading failed partway, the map holds only what was read before the error, and
        // missing keys below become "N/A".
        LinkedHashMap<CPUSort, Object> info = new LinkedHashMap<>();
        info.put(CPUSort.PROCESSOR, getMapValue(map, CPUSort.PROCESSOR.getKey()));
        info.put(CPUSort.HAREWARE, getMapValue(map, CPUSort.HAREWARE.getKey()));
        // ABIs are joined with two spaces and the trailing separator is trimmed, e.g. arm64-v8a
        // and armeabi-v7a give "arm64-v8a  armeabi-v7a".
        String[] supportedABIS = Build.SUPPORTED_ABIS;
        if (supportedABIS != null) {
            String data = "";
            for (int i = 0; i < supportedABIS.length; i++) {
                data = data + supportedABIS[i] + "  ";
            }
            info.put(CPUSort.SUPPORTED_ABIS, data.trim());
        } else {
            info.put(CPUSort.SUPPORTED_ABIS, "N/A");
        }
        info.put(CPUSort.TEMPERATURE, getCpuTemp());
        int numberOfCPUCores = getNumberOfCPUCores();
        info.put(CPUSort.CORES, numberOfCPUCores);
        info.put(CPUSort.MAX_FREQ, getMaxCpuFreq());
        info.put(CPUSort.MIN_FREQ, getMinCpuFreq());
        // The sysfs core count sets how many per-core frequency files are read.
        info.put(CPUSort.RUNNING_CORES, getRunningProcessor(numberOfCPUCores));
        info.put(CPUSort.BOGOMIPS, getMapValue(map, CPUSort.BOGOMIPS.getKey()));
        info.put(CPUSort.FEATURES, getMapValue(map, CPUSort.FEATURES.getKey()));
        // Both governor entries are read for cpu0 only.
        info.put(CPUSort.GOVERNOR, getCurrentGovernor(0));
        info.put(CPUSort.AVAILABLE_GOVERNORS, getGovernors(0));
        return info;
    }

    /**
     * Builds one "Core N    X MHz" entry per core from 0 to i-1, separated by blank lines; i of 0
     * or less leaves the buffer empty and gives "N/A".
     */
    public static String getRunningProcessor(int i) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int core = 0; core < i; core++) {
            if (core == 0) {
                stringBuffer.append(getCoreCpuHz(core));
            } else {
                stringBuffer.append("\n\n" + getCoreCpuHz(core));
            }
        }
        String result = stringBuffer.toString();
        return TextUtils.isEmpty(result) ? "N/A" : result;
    }

    private static String getCoreCpuHz(int i) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq", "r");
            String line = randomAccessFile.readLine();
            randomAccessFile.close();
            // Divides by 1000; for example, 1804800 becomes "1804.8MHz".
            return "Core " + i + "    " + (Double.parseDouble(line) / 1000.0d) + "MHz";
        } catch (IOException | NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs cat on thermal zone 0 and divides by 1000, e.g. 45000 gives 45.0; any failure,
     * including empty output, returns 0.0.
     */
    public static float getCpuTemp() {
        try {
            Process process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp");
            // Blocks until cat exits before its output is read.
            process.waitFor();
            return Float.parseFloat(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine()) / 1000.0f;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    private static int getNumberOfCPUCores() {
        // SDK 10 and below report a single core without looking at sysfs.
        if (Build.VERSION.SDK_INT <= 10) {
            return 1;
        }
        try {
            // Count entries named "cpu" followed only by digits
            File[] listFiles = new File("/sys/devices/system/cpu/").listFiles((file, name) -> {
                if (!name.startsWith("cpu")) {
                    return false;
                }
                // Index 3 skips the "cpu" prefix, so names such as "cpufreq" and "cpuidle" are
                // rejected while "cpu0" to "cpu7" are kept.
                for (int i = 3; i < name.length(); i++) {
                    if (name.charAt(i) < '0' || name.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            });

            // listFiles returns null when the directory cannot be listed; the resulting
            // NullPointerException is caught and gives 0.
            return listFiles.length;
        } catch (NullPointerException | SecurityException e) {
            return 0;
        }
    }

    private static String getMaxCpuFreq() {
        String str = "";
        try {
            // Reads the output of cat in 24-byte chunks. For example, 2016000 becomes
            // "2016.0MHz".
            InputStream inputStream = new ProcessBuilder("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").start().getInputStream();
            while (true) {
                byte[] buffer = new byte[24];
                int count = inputStream.read(buffer);
                if (count == -1) {
                    break;
                }
                str = str + new String(buffer, 0, count);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty or non-numeric output makes the parse below fail and return "N/A".
        str = str.trim();

        try{
            return Double.parseDouble(str) / 1000.0d + "MHz";
        }catch (Exception e){
            return "N/A";
        }

    }

    /**
     * Same chunked cat read as getMaxCpuFreq, applied to cpuinfo_min_freq; for example 300000
     * becomes "300.0MHz", and unreadable output gives "N/A".
     */
    private static String getMinCpuFreq() {
        String str = "";
        try {
            InputStream inputStream = new ProcessBuilder("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq").start().getInputStream();
            while (true) {
                byte[] buffer = new byte[24];
                int count = inputStream.read(buffer);
                if (count == -1) {
                    break;
                }
                str = str + new String(buffer, 0, count);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        str = str.trim();
        try{
            return Double.parseDouble(str) / 1000.0d + "MHz";
        }catch (Exception e){
            return "N/A";
        }

    }

    /**
     * Returns the first line of core i's available governors file, or "N/A" when the file cannot
     * be read or is empty.
     */
    private static String getGovernors(int i) {
        String str = null;
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_available_governors", "r");
            str = randomAccessFile.readLine();
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str == null ? "N/A" : str;
    }

    /**
     * Same single-line read, for core i's active governor.
     */
    private static String getCurrentGovernor(int i) {
        String str = null;
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_governor", "r");
            str = randomAccessFile.readLine();
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str == null ? "N/A" : str;
    }
}
