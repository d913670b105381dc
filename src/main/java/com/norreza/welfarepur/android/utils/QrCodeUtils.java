/*
 * Builds a QR code bitmap with ZXing and can stamp a logo in its centre. createQrCode encodes the
 * text into a BitMatrix of the requested size and copies it into an ARGB pixel array. If an icon
 * is given, it passes the bitmap to overlayLogo, which draws the code and a scaled icon onto a new
 * bitmap. Empty text or an encoding or drawing failure yields null.
 */
package com.norreza.welfarepur.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 生成二维码图片，icon不为空时叠加到中间
     */

    public static Bitmap createQrCode(String text, int width, int height, Bitmap icon) {
        Bitmap bitmap = null;
        try {
            if (text == null || "".equals(text)) return null;
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            //采用何种编码格式转换
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别采用最高
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

//          生成矩阵
            BitMatrix matrix = new QRCodeWriter()
                    .encode(text, BarcodeFormat.QR_CODE, width, height, hints);
//            绘制到平面数组上
            int[] pixels = new int[width * height];
            // Pixels are stored row by row at index y * width + x; set modules become opaque black
            // (0xff000000) and the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
//            生成二维码图片

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, matching the row-by-row layout of the array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //overlap logo
            if (icon != null) bitmap = overlayLogo(bitmap,icon);
        } catch (WriterException e) {
            // Only WriterException is caught here; the bitmap is discarded and null returned.
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
    private static Bitmap overlayLogo(Bitmap srcBitmap, Bitmap waterBitmap) {
        if (srcBitmap == null) {
            return null;
        } else if (waterBitmap == null) {
            return srcBitmap;
        }

        Bitmap overlappedBitmap = null;
        int srcBitmapWidth = srcBitmap.getWidth();
        int srcBitmapHeight = srcBitmap.getHeight();
        int waterBitmapWidth = waterBitmap.getWidth();
        int waterBitmapHeight = waterBitmap.getHeight();

        if (srcBitmapWidth == 0 || srcBitmapHeight == 0) {
            return null;
        } else if (waterBitmapWidth == 0 || waterBitmapHeight == 0) {
            return srcBitmap;
        }

        // Sizes the icon to one fifth of the code's width: a 500 px code and a 200 px icon give
        // 500 / 5 / 200 = 0.5, so the icon is drawn 100 px wide, and the height uses the same
        // factor, keeping its proportions.
        float scale = (float) srcBitmapWidth * 1.0f / 5 / waterBitmapWidth;
        overlappedBitmap = Bitmap.createBitmap(srcBitmapWidth, srcBitmapHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(overlappedBitmap);
            cv.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the centre after the code is drawn leaves the code at full size; the
            // icon, placed centred in unscaled coordinates, shrinks toward the same centre and
            // stays centred.
            cv.scale(scale, scale, srcBitmapWidth / 2, srcBitmapHeight / 2);

            cv.drawBitmap(waterBitmap, (srcBitmapWidth - waterBitmapWidth) / 2,
                    (srcBitmapHeight - waterBitmapHeight) / 2, null);

            cv.save(Canvas.ALL_SAVE_FLAG);
            cv.restore();
        } catch (Exception e) {
            e.getStackTrace();
            // A drawing error gives null, which createQrCode then returns in place of the plain
            // code.
            overlappedBitmap = null;
        }

        return overlappedBitmap;
    }
}
