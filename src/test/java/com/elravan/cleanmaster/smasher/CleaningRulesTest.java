package com.elravan.cleanmaster.smasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.utils.FileTypeUtils;
import com.elravan.cleanmaster.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The file rules the cleaning jobs rest on: type from header bytes, photo slimming, its photo walk. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleaningRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File write(String name, byte[] data) throws IOException {
        File file = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    File photo(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void fileTypeComesFromTheHeaderNotTheName() throws IOException {
        File jpeg = write("holiday.dat", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10});
        assertEquals("jpg;jpeg", FileTypeUtils.getFileType(jpeg.getPath()));
        assertEquals("image/jpeg", FileUtils.getMIMETypeWithFormat("jpg"));
        // One zip header serves many formats: the file's own extension comes first.
        File apk = write("game.apk", new byte[]{0x50, 0x4B, 0x03, 0x04, 20, 0});
        assertEquals("apk;zip;jar;docx;xlsx;pptx", FileTypeUtils.getFileType(apk.getPath()));
        File mp4 = write("clip", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        assertEquals("mp4", FileTypeUtils.getFileType(mp4.getPath()));
        assertNull(FileTypeUtils.getFileType(write("notes.txt", "hello".getBytes()).getPath()));
        assertNull(FileTypeUtils.getFileType(null));
    }

    @Test
    public void compressionWritesASmallerScaledCopyBesideTheOriginal() throws IOException {
        File original = photo("big.jpg", 3000, 2000);
        String copy = ImageCompresser.compressNews(original.getPath(), ImageCompressLevel.LOW);

        assertEquals(new File(tmp.getRoot(), "big_z.jpg").getPath(), copy);
        assertTrue(original.exists());
        assertTrue(new File(copy).length() < original.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ImageCompresser.decode(copy, options);
        assertEquals(ImageCompressLevel.LOW.getMaxSide(), Math.max(options.outWidth, options.outHeight));
        assertEquals("", ImageCompresser.compressNews(write("a.txt", "text".getBytes()).getPath(), ImageCompressLevel.LOW));
    }

    @Test
    public void slimmingWalkKeepsOnlyLargePhotosNotYetCompressed() throws IOException {
        File wanted = photo("trip.jpg", 1600, 1200);
        photo("tiny.jpg", 64, 64);
        photo("trip_z.jpg", 1600, 1200);
        new File(tmp.getRoot(), "Screenshots").mkdir();
        photo("Screenshots/shot.png", 1600, 1200);
        write("anim.gif", new byte[600 * 1024]);

        List<WalkFile> found = new ArrayList<>();
        Traverser.getAllImageFiles(tmp.getRoot().getPath(), found, true);

        assertEquals(1, found.size());
        assertEquals(wanted.getPath(), found.get(0).getPath());
    }
}
