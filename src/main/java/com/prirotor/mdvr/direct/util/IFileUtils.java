package com.prirotor.mdvr.direct.util;

/**
 * The picture conversions of FileUtils: BMP checks and BMP to YUV / JPEG.
 */
public interface IFileUtils {

    boolean isBmpFile(String bmppath);

    /**
     * {width, height} of the BMP.
     */
    int[] getBmpInfo(String bmppath);

    void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height);

    byte[] bmpToYuv(String bmposition, int[] dimension);

    boolean yuvToJpeg(byte[] yuv, String jpb, int[] widthAndHeight);

    boolean toJpeg(String bmposition, String jpb, int[] widthAndHeight);
}
