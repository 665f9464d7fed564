/*
 * Copies the bitmap's ARGB pixels into an int array, wraps them as a luminance source, binarizes
 * them with HybridBinarizer and runs QRCodeReader with hints for UTF-8 text and a slower, more
 * thorough search. zxing's three decode failures become null, so callers only need to test for
 * null.
 */
package com.velvoto.titan.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

/**
 * Finds and decodes a QR code in a bitmap with zxing.
 */
public class DecodeImage {

    /**
     * The decoded QR code, or null when the bitmap is null or holds no readable code.
     */
    public static Result handleQRCodeFormBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1080 × 1920 bitmap needs about 8 MB here.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
