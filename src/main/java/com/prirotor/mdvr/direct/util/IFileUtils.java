package com.prirotor.mdvr.direct.util;

/**
 * Picture conversions of FileUtils: BMP files to YUV420SP and JPEG.
 */
public interface IFileUtils {
    boolean isBmpFile(String bmppath);

    /**
     * Width and height of a BMP file.
     */
    int[] getBmpInfo(String bmppath);

    void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height);

    byte[] bmpToYuv(String bmpPath, int[] dimension);

    boolean yuvToJpeg(byte[] yuv, String jpegPath, int[] widthAndHeight);

    boolean toJpeg(String bmpPath, String jpegPath, int[] widthAndHeight);
}
