package com.elravan.cleanmaster.app_lock;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.elravan.cleanmaster.app_lock.widget.LockPatternView;
import com.z048.common.utils.MmkvUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Saves and checks the unlock pattern. Only a SHA-256 hash of the cell sequence, salted with the
 * package name, is stored, under "lock_pattern_pwd".
 */
public class LockPatternUtils {
    private static final String KEY_PATTERN = "lock_pattern_pwd";

    private final String salt;

    public LockPatternUtils(Context context) {
        salt = context.getPackageName();
    }

    public boolean savedPatternExists() {
        return !TextUtils.isEmpty(MmkvUtil.getString(KEY_PATTERN));
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        MmkvUtil.put(KEY_PATTERN, hash(pattern));
    }

    /**
     * True only when a pattern is saved and this one has the same cells in the same order.
     */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        String saved = MmkvUtil.getString(KEY_PATTERN);
        return !TextUtils.isEmpty(saved) && saved.equals(hash(pattern));
    }

    /**
     * Cells are numbered 1 to 9 row by row, e.g. an L from the top left gives "14789".
     */
    private String hash(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder(salt).append(':');
        for (LockPatternView.Cell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn() + 1);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
