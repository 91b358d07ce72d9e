/*
 * Gathers the app's file-system and data-parsing helpers: path and listing utilities rooted at the
 * app storage folder, zip packing and unpacking, media-scanner notices, BMP to YUV/JPEG/PNG image
 * conversion, and readers for recorded blackbox files. The blackbox readers walk a file frame by
 * frame and turn time, GPS, vehicle-status or OBD items into BlackBoxGpsFrame speed entries. The
 * batched readers also post these entries on the default EventBus as
 * MessageEvent.ReceiveBlackboxDataList, every 4000 entries. All three readers share the volatile
 * keepReadingBlackbox flag: each sets it on entry, and stopReadBlackboxData clears it so a running
 * read stops at its next check. The newer reader fills a 1 MiB direct buffer from a FileChannel,
 * slices out one complete frame at a time, optionally decrypts it, and parses its items with
 * little-endian fixed-width field readers.
 */
package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.com.timeline.DownloadRecordToLocalManager;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.entity.BlackBoxFrameHead;
import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.BlackBoxGpsItem;
import com.symetia.ibase.entity.DateTimeEntity;
import com.symetia.netdevice.devtype.DecryptFrameType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.common.Constant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the image-conversion methods are instance methods (from IFileUtils); every other helper is
 * static and is called without an instance.
 */
public class FileUtils implements IFileUtils {
    private final static String TAG = FileUtils.class.getSimpleName();
    /**
     * Resolved once at class load from the app's external files directory, so that directory must
     * be available the first time this class is touched; it feeds only createFileDirs, while the
     * path helpers below build on Constant.SDCARD_ROOT_PATH instead.
     */
    private final static String ROOT_PATH = MyApp.newInstance().getExternalFilesDir(null).getAbsolutePath();
    private final static String SDCARD_ROOT_PATH = ROOT_PATH + File.separator;
    /**
     * Volatile so a stop request from another thread is seen by the reading thread; every blackbox
     * reader sets it back to true on entry, so stopReadBlackboxData only affects a read that is
     * already running.
     */
    private static volatile boolean keepReadingBlackbox = true;

    /**
     * @param filePath filePath
     */
    public static boolean isFileExist(String filePath) {
        // The path is relative to Constant.SDCARD_ROOT_PATH; the trailing separator makes no
        // difference to File, so this is true for a plain file as well as a folder.
        File file = new File(Constant.SDCARD_ROOT_PATH + filePath + File.separator);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * @param filePath 路徑
     */
    public static boolean createMrdirs(String filePath) {
        File file = new File(Constant.SDCARD_ROOT_PATH + filePath + File.separator);
        // mkdirs also creates missing parents; it returns false both on failure and when the
        // folder already exists, so false alone does not mean an error.
        return file.mkdirs();
    }

    /**
     * @param filePath 路徑
     */
    public static void createFile(String filePath) {
        // Unlike the two helpers above, the path is used as given, not under the storage root, and
        // it is created as a directory with its parents, not as an empty file.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 选择车辆关联CRC文件的获取
     *
     * @return CRC文件位置
     */
    public static String getGDSConfigRomteImportPath() {
        String poath = "";
        // A missing config folder is created and the empty string returned, since a folder created
        // just now holds no file yet.
        if (!isFileExist("GDS/Config")) {
            createMrdirs("GDS/Config");
            return "";
        }
        File crcFile = new File(Constant.SDCARD_ROOT_PATH + "GDS/Config" + File.separator);
        if (crcFile.isDirectory()) {
            // listFiles gives no guaranteed order, so with several entries the one returned is
            // whichever comes first, and it may be a subfolder; an empty or unreadable folder
            // leaves the result as the empty string.
            File[] list = crcFile.listFiles();
            if (list != null && list.length > 0) {
                poath = list[0].getPath();
            }
        }
        return poath;
    }

    /**
     * GDS关联车辆的导出文件路径
     *
     * @return crc 导出问题位置
     */
    public static String getGDSConfigRemoteExportPath() {
        if (!isFileExist("GDS/Config")) {
            createMrdirs("GDS/Config");
        }
        // Returned with a trailing separator so callers can append a file name directly.
        return Constant.SDCARD_ROOT_PATH + "GDS/Config" + File.separator;
    }


    /**
     * @param filePath 获取路径
     * @param suffix   后缀
     * @return 该后缀的所有文件
     */
    public static ArrayList<File> getFile(String filePath, String suffix) {
        ArrayList<File> aFile = new ArrayList<File>();
        // filePath is relative to the storage root; on recursion the subfolder name is appended,
        // so the relative form is kept at every level.
        File file = new File(Constant.SDCARD_ROOT_PATH + filePath + File.separator);
        // listFiles returns null for a missing or unreadable folder, which yields an empty list
        // rather than an error.
        File[] filesArr = file.listFiles();
        if (filesArr != null) {
            for (File file1 : filesArr) {
                if (file1.isDirectory()) {
                    aFile.addAll(getFile(filePath + File.separator + file1.getName(), suffix));
                } else if (file1.getName().endsWith("." + suffix)) {
                    aFile.add(file1);
                }
            }
        }
        return aFile;
    }


    /**
     * 查询此时的文件类型
     *
     * @param arrFiles 文件名和文件列表集合
     */
    public static ArrayList<HashMap<String, String>> getFileNameAndFileType(ArrayList<File> arrFiles) {
        ArrayList<HashMap<String, String>> arrlist = new ArrayList<HashMap<String, String>>();
        if (arrFiles != null && arrFiles.size() > 0) {
            for (File testFile : arrFiles) {
                String name = testFile.getName();
                // Every name must contain a dot, otherwise indexOf gives -1 and substring throws.
                // The name is cut at the first dot but the suffix is taken after the last one:
                // "car.v2.CRC" yields fileName "car" and suffix "CRC".
                String fileName = name.substring(0, name.indexOf("."));
                String fileSuffix = name.substring(name.lastIndexOf(".") + 1);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("fileName", fileName);
                // Only an exact upper-case "CRC" suffix is classed GDS; any other suffix,
                // including "crc", is reported as OBD.
                map.put("fileType", "CRC".equals(fileSuffix) ? "GDS" : "OBD");
                arrlist.add(map);
            }
        }
        return arrlist;
    }

    /**
     * @param testFile 传入的文件
     * @return 先文件转成BYTE[]
     */
    public static byte[] fileChangeByteArray(File testFile) {
        // Stays null when any step throws, for example on a missing file, so callers must check
        // for null.
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(testFile);
            //创建一个数据输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            //每次读取一段数据，并写入到ByteArrayOutputStream数据流中，到这数据流中后，调用toByteArray变成byte[]
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * @param zipFile       原
     * @param folderDirPath 路径
     */
    public static void upZipFile(File zipFile, String folderDirPath) throws ZipException, IOException {

        // folderDirPath is relative to Constant.SDCARD_ROOT_PATH and is appended without a
        // separator, so it must carry any separator it needs.
        File folderDir = new File(Constant.SDCARD_ROOT_PATH + folderDirPath);
        if (!folderDir.exists()) { // 如果文件夹不存在则创建文件夹
            folderDir.mkdirs();
        }
        // Exceptions from opening or reading the archive propagate to the caller; the finally
        // blocks below still close each entry stream, each output file and the archive.
        ZipFile zf = new ZipFile(zipFile);
        try {
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                InputStream in = zf.getInputStream(entry);
                try {
                    // URL encoding turns "/" into "%2F", so an entry "a/b.txt" is written as the
                    // single file "a%2Fb.txt" directly inside folderDir and nested folders are
                    // flattened.
                    String str = URLEncoder.encode(entry.getName(), "UTF-8"); // URL编码
                    // 如果编码文件名包含父目录名称，则需要先创建父目录
                    File targetFile = new File(folderDir, str);
                    if (!targetFile.exists()) {
                        File fileP = targetFile.getParentFile();
                        if (!fileP.exists()) {
                            fileP.mkdirs();
                        }
                    }
                    // An existing file of the same name is overwritten.
                    OutputStream out = new FileOutputStream(targetFile);
                    try {
                        // A fresh 1 MiB copy buffer is allocated for each entry.
                        byte[] buf1 = new byte[1024 * 1024];
                        int len;
                        while ((len = in.read(buf1)) != -1) {
                            out.write(buf1, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zf.close();
        }
    }


    public static void Unzip(String zipFile, String targetDir) {
        try {
            //打开ZIP输入流
            FileInputStream fileIn = new FileInputStream(Constant.SDCARD_ROOT_PATH + zipFile);
            ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(fileIn));

            //用于读取一个ZIP条目
            ZipEntry zipEntry = null;

            //每次读取的字节长度
            int len = 0;

            //临时存储每次读的字节信息
            byte[] buffer = new byte[1024 * 4];

            //取得ZIP文件内的条目，直到没有条目，才退出循环
            while ((zipEntry = zipIn.getNextEntry()) != null) {
                try {
                    //创建缓冲流对象
                    BufferedOutputStream bos;

                    //取得ZIP条目名
                    String entryName = zipEntry.getName();
                    //一个ZIP条目名会由多个有完整层的结构组成
                    File entryFile = new File(Constant.SDCARD_ROOT_PATH + targetDir + entryName);
                    //跳过会解压到目标目录之外的条目
                    if (!entryFile.getCanonicalPath().startsWith(
                            new File(Constant.SDCARD_ROOT_PATH + targetDir).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    File parent = new File(entryFile.getParent());
                    if (!parent.exists()) {
                        //创建条目文件的层结构
                        parent.mkdirs();
                    }

                    //创建条目文件输出流
                    FileOutputStream fo = new FileOutputStream(entryFile);
                    bos = new BufferedOutputStream(fo, buffer.length);
                    while ((len = zipIn.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipIn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param filePath     路径
     * @param suffix       后缀
     * @param arrayAllFile 该系列的所有规则集合
     */
    public static void getFileNameList(String filePath, String suffix, List<String> arrayAllFile) {
        // A missing folder is created and nothing is added; found names are appended to
        // arrayAllFile without clearing it first.
        if (isFileExist(filePath)) {
            List<File> list = getFile(filePath, suffix);
            if (list.size() > 0) {
                for (File obdFile : list) {
                    String fileName = obdFile.getName();
                    // Only the last extension is removed, so "a.b.OBD" adds "a.b"; translatList
                    // and getFileByFileName cut at the first dot instead and would give "a".
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                    arrayAllFile.add(fileName);
                }
            }
        } else {
            createMrdirs(filePath);
        }
    }

    /**
     * list<File>转成为List<String>
     */
    public static List<String> translatList(List<File> list) {
        List<String> lists = new ArrayList<String>();
        if (list != null) {
            for (File file : list) {
                String fName = file.getName();
                // Cut at the first dot, so each name must contain one; "a.b.OBD" becomes "a".
                lists.add(fName.substring(0, fName.indexOf(".")));
            }
        }
        return lists;
    }


    /**
     * @param obdOrGdsModel list相距对应的文件名
     * @param obdAllFiles   文件集合名称
     */
    public static File getFileByFileName(String obdOrGdsModel, List<File> obdAllFiles) {
        // A null or empty model returns null without touching the list; otherwise obdAllFiles must
        // be non-null and each name in it must contain a dot.
        if (obdOrGdsModel != null && !"".equals(obdOrGdsModel)) {
            for (File file : obdAllFiles) {
                String name = file.getName();
                name = name.substring(0, name.indexOf("."));
                // Returns the first file whose part before the first dot equals the model exactly,
                // case included.
                if (name.equals(obdOrGdsModel)) {
                    return file;
                }
            }
        }
        return null;
    }


    /**
     * @param delteDir 路径
     */
    public static void deleteAllFiles(File delteDir) {
        // Removes everything under delteDir, depth first, but leaves delteDir itself in place.
        File[] files = delteDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are emptied first because File.delete fails on a folder that still
                    // has entries.
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (file.exists() && file != null) {
                        // On a plain file listFiles returns null, so this recursive call does
                        // nothing before the delete.
                        deleteAllFiles(file);
                        try {
                            file.delete();
                        } catch (Exception e) {
                            if (file != null) {
                                Log.e("deleteAllFiles file", e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }


    public static void deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes the file only when it exists and is zero bytes long; non-empty files are left alone.
     */
    public static void deleteFileByNull(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            if (file.length() == 0) {
                file.delete();
            }
        }
    }

    public static void saveCaptureImage(Activity context, String path, boolean state) {
        // true keeps the capture and broadcasts a media-scanner request so gallery apps pick it
        // up; false discards the file.
        if (state) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            context.sendBroadcast(intent);
        } else {
            try {
                File file = new File(path);
                file.delete();
            } catch (Exception e) {
                Log.e("saveCaptureImage", e.getMessage());
            }
        }
    }


    /**
     * 通知媒体库扫描文件
     */
    public static void refreshFile(Context context, File file) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is everything after the last dot of the full path;
        // getMimeTypeFromExtension returns null for an unknown extension.
        String end = file.toString().substring(file.toString().lastIndexOf(".") + 1);
        String typeFile1 = mimeTypeMap.getMimeTypeFromExtension(end);
        // The scan runs asynchronously and the listener only logs completion, so the caller
        // returns before the scan is done.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()},
                new String[]{typeFile1},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("refreshFile", "刷新完毕");
                    }
                });
    }

    /**
     * 压缩文件
     * @param context 上下文
     * @param folderString 待压缩的对象
     * @param folderZipDir 压缩后的zip文件路径
     */
    public static void zipFolder(Context context, String folderString, String folderZipDir) {
        try {
            // This creates Constant.SAVE_LAST_FILES_PATH, not the parent of folderZipDir, so
            // folderZipDir's folder must already exist unless it is that path.
            if (!new File(Constant.SAVE_LAST_FILES_PATH).exists()) {
                new File(Constant.SAVE_LAST_FILES_PATH).mkdirs();
            }
            // 新建zip文件
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(folderZipDir));
            File f = new File(folderString);
            // Splitting the target into parent and name makes every entry path start with the
            // target's own name: zipping "/x/logs" yields entries such as "logs/a.txt".
            zipFiles(f.getParent() + File.separator, f.getName(), zipOut);
            // 关闭ZipOutputStream
            zipOut.finish();
            zipOut.close();
            refreshFile(context, new File(folderZipDir));
        } catch (Exception e) {
            Log.e("zipFolder", e.getMessage());
        }
    }

    /**
     * @param folderPath 压缩对象
     * @param filePath   路径
     * @param zipOutputSteam 压缩包
     */
    private static void zipFiles(String folderPath, String filePath,
                                 ZipOutputStream zipOutputSteam) throws Exception {
        // folderPath is the fixed prefix kept out of entry names; filePath is the relative part
        // that becomes the entry name and grows by one segment per recursion level.
        if (zipOutputSteam == null)
            return;
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry = null;
            // 以Operations开头的路径去掉该层目录
            if (filePath.startsWith("Operations")) {
                // "Operations" is 10 characters, so the prefix is cut but the following separator
                // stays: "Operations/a.txt" becomes entry "/a.txt". Any name starting with those
                // letters is cut the same way.
                zipEntry = new ZipEntry(filePath.substring(10));
            } else {
                zipEntry = new ZipEntry(filePath);
            }
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);
            int len;
            // Each file is streamed into its own entry in 100000-byte chunks.
            byte[] buffer = new byte[100000];
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            inputStream.close();
            zipOutputSteam.closeEntry();
        } else {
            //文件夹
            String fileList[] = file.list();
            //没有子文件时只压缩目录
            if (fileList.length <= 0) {
                ZipEntry zipEntry = null;
                if (filePath.startsWith("Operations")) {
                    zipEntry = new ZipEntry(filePath.substring(10) + File.separator);
                } else {
                    zipEntry = new ZipEntry(filePath + File.separator);
                }
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) {
                zipFiles(folderPath, filePath + File.separator + fileList[i], zipOutputSteam);

            }
        }
    }


    /**
     * 判断查询结果的文件路径是否以指定位置开头
     *
     * @param contentCursor 查询结果
     * @param mPath         照片位置
     */
    public static boolean getPicturesFromPath(Cursor contentCursor, String mPath) {
        // The cursor must already be on a row; getColumnIndexOrThrow throws
        // IllegalArgumentException when the query did not include the DATA column.
        String filePath = contentCursor.getString(contentCursor
                .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        // A plain string prefix test, so a prefix "/a/b" also matches a file under "/a/bc".
        if (filePath.startsWith(mPath)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param file 判断file以那个开始
     * @param type 以什么规则开头
     * @return true false
     */
    public static boolean isStartWith(File file, String type) {
        String fileName = file.getName();
        // Case-sensitive prefix test on the bare file name, not on the path.
        if (fileName.startsWith(type)) {
            return true;
        }
        return false;
    }


    /**
     * @param message  写入的cotent
     * @param filePath 路径
     */
    public static void stringWriteInFile(String message, String filePath) {
        // The file holds the Base64 text of message, not the message itself, with its bytes in the
        // platform default charset; any existing content is replaced.
        String encoder = Base64Utils.base64Encrypt(message);
        byte[] bytes = encoder.getBytes();
        try {
            OutputStream os = new FileOutputStream(new File(filePath));
            os.write(bytes);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            Log.e("stringWriteInFile", e.getMessage());
        } catch (IOException e) {
            Log.e("stringWriteInFile", e.getMessage());
        }
    }

    public static boolean isExistFiles(String pathFile) {
        try {
            // True when the folder has at least one entry of any kind, files or subfolders; a
            // missing path or a plain file gives null from listFiles and so false.
            File[] files = new File(pathFile).listFiles();
            if (files != null && files.length > 0) {
                return true;
            }
        } catch (Exception e) {
            Log.e("isExistFiles", " isExistFiles " + e.getMessage());
        }
        return false;
    }


    public static boolean isExistFiles(String pathFile, String fileName) {
        try {
            File[] files = new File(pathFile).listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Exact, case-sensitive match against direct children only; subfolders are not
                    // searched, and a null fileName throws on the first child and is logged,
                    // giving false.
                    if (fileName.equals(file.getName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("isExistFiles", " isExistFiles " + e.getMessage());
        }
        return false;
    }

    /**
     * Check whether the file is a bmp file
     *
     * @return boolean:the result of the check
     */
    @Override
    public boolean isBmpFile(String bmppath) {
        FileInputStream input = null;
        DataInputStream in = null;
        try {
            input = new FileInputStream(bmppath);
            in = new DataInputStream(input);
            byte[] byt = new byte[2];
            // Only the first two bytes are needed; byteToInt reads them little-endian, so the
            // check passes when the file starts with 0x42 then 0x4D, which gives 0x4d42.
            in.read(byt, 0, 2);
            in.close();
            input.close();
            if (byteToInt(byt) == 0x4d42) {
                in.close();
                input.close();
                return true;
            }
        } catch (Exception e) {
            Log.e("isBmpFile", "Exception: " + e);
        }
        return false;
    }

    /**
     * Get the width and height of the bmp file
     *
     * @return int[] : the width[0] and the height[1] of the bmp file
     */
    @Override
    public int[] getBmpInfo(String bmppath) {
        FileInputStream input = null;
        DataInputStream in = null;
        try {
            input = new FileInputStream(bmppath);
            in = new DataInputStream(input);
            // Skips the 18 header bytes before the width field; the next eight bytes hold width
            // then height as little-endian 32-bit values. Any failure returns null.
            in.skipBytes(18);
            byte[] byt = new byte[8];
            in.read(byt, 0, 8);
            in.close();
            input.close();
            return byteToInt2(byt);
        } catch (Exception e) {
            Log.e("getBmpInfo", e.getMessage());
        }
        return null;
    }

    /**
     * Encode ARGB to YUV420SP
     */
    @Override
    public void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // yuv420sp must hold width*height*3/2 bytes: the Y plane fills the first frameSize bytes,
        // then interleaved V/U pairs follow, one pair per 2x2 block, the NV21 layout that
        // yuvToJpeg expects.
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int a, R, G, B, Y, U, V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                a = (argb[index] & 0xff000000) >> 24; // a is not used
                // obtain one pixel to the RGB component
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;
                // Integer RGB to YUV with an offset of 16 on Y and 128 on U and V. White
                // (255,255,255) gives Y = ((220*255+128)>>8)+16 = 235 and U = V = 128; black gives
                // Y = 16 and U = V = 128.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                // Results are clamped to 0..255 before being stored as bytes.
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // Chroma is sampled once per 2x2 block, from its top-left pixel on even rows.
                // index equals j*width+i, so with an even width index%2 matches the column parity;
                // a 4x2 image writes 8 Y bytes and 2 V/U pairs, 12 bytes in all.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
                index++;
            }
        }
    }


    /**
     * Two bytes transfered to an int
     *
     * @param byt : byte[]
     * @return the value of the int
     */
    private int byteToInt(byte[] byt) {
        // Little-endian 16-bit value: bytes {0x42, 0x4D} give 0x4D42. The masks keep each byte's
        // sign extension out of the result.
        return (0x00ff & byt[0]) |
                (0xff00 & (byt[1] << 8));
    }

    /**
     * Get the width and height of the bmp file
     *
     * @param byt : byte[]
     * @return int[] : value of int[0] is the width of the bmp file, value of int[1] is the height
     */
    private int[] byteToInt2(byte[] byt) {
        // Two little-endian 32-bit ints from eight bytes: bytes 0-3 give the width and 4-7 the
        // height, so {0x80, 0x02, 0x00, 0x00} gives 640. A top byte of 0x80 or more lands in the
        // sign bit, so such a value comes back negative.
        int[] a = new int[2];
        a[0] = 0x000000ff & byt[0];
        a[0] |= 0x0000ff00 & (byt[1] << 8);
        a[0] |= 0x00ff0000 & (byt[2] << 16);
        a[0] |= 0xff000000 & (byt[3] << 24);
        a[1] = 0x000000ff & byt[4];
        a[1] |= 0x0000ff00 & (byt[5] << 8);
        a[1] |= 0x00ff0000 & (byt[6] << 16);
        a[1] |= 0xff000000 & (byt[7] << 24);
        return a;
    }


    /**
     * BMP to YUV
     *
     * @param bmpPath: the destination of the bmp file
     * @param dimension:  the width and height of the bmp file
     */
    @Override
    public byte[] bmpToYuv(String bmpPath, int[] dimension) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // inSampleSize 1 decodes at full size; dimension must match the decoded bitmap, since
        // getPixels throws when the requested area exceeds it, and a file BitmapFactory cannot
        // decode gives null, so the next call throws.
        Bitmap bitmap = BitmapFactory.decodeFile(bmpPath, options);
        int[] rgba = new int[dimension[0] * dimension[1]];
        byte[] yuv;
        bitmap.getPixels(rgba, 0, dimension[0], 0, 0, dimension[0], dimension[1]);
        // NV21 needs 1.5 bytes per pixel, so 640x480 needs 460800 bytes.
        yuv = new byte[dimension[0] * dimension[1] * 3 / 2];
        encodeYUV420SP(yuv, rgba, dimension[0], dimension[1]);

        // The bitmap is recycled once its pixels have been copied out, so nothing may use it after
        // this.
        bitmap.recycle();
        return yuv;
    }

    /**
     * YUV to JPEG
     *
     * @param yuv:            the yuv data
     * @param jpegPath:            the destination of the jpeg
     * @param widthAndHeight: the width and height of the bmp file
     */
    @Override
    public boolean yuvToJpeg(byte[] yuv, String jpegPath, int[] widthAndHeight) {
        try {
            FileOutputStream jos;
            File file = new File(jpegPath);
            // An existing file is deleted first; either way FileOutputStream then creates or
            // truncates it, so the JPEG is always written into an empty file.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            jos = new FileOutputStream(file);
            Rect rect = new Rect(0, 0, widthAndHeight[0], widthAndHeight[1]);
            // NV21 matches the V-before-U pair order written by encodeYUV420SP; the whole image is
            // compressed at quality 100.
            YuvImage yuvImg = new YuvImage(yuv, ImageFormat.NV21,
                    widthAndHeight[0], widthAndHeight[1], null);
            yuvImg.compressToJpeg(rect, 100, jos);
            jos.close();
            return true;
        } catch (Exception e) {
            Log.i("yuvToJpeg", "Exception: " + e);
            return false;
        }
    }

    /**
     * Get the jpeg by combine the method bmpToYUV & yuvToJpeg
     *
     * @param bmpPath:     the destination of the bmp file
     * @param jpegPath:            the destination of the jpeg gen by the bmp file
     * @param widthAndHeight: the width and height of the bmp file
     */
    @Override
    public boolean toJpeg(String bmpPath, String jpegPath, int[] widthAndHeight) {
        // Errors from bmpToYuv are not caught here and reach the caller, while failures inside
        // yuvToJpeg come back as false.
        return yuvToJpeg(bmpToYuv(bmpPath, widthAndHeight), jpegPath, widthAndHeight);
    }

    /**
     * bmp格式转换为png格式
     *
     * @param bmpPath bmp文件位置
     * @param pngPath png文件位置
     */
    public static boolean bmp2png(String bmpPath, String pngPath) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(bmpPath);
        FileOutputStream fileOut = new FileOutputStream(pngPath);
        BufferedOutputStream output = new BufferedOutputStream(fileOut);
        // compress writes through the buffered stream, so it is flushed before the source bmp is
        // deleted; the bmp is kept when compression fails. An undecodable bmp gives a null bitmap,
        // so this call throws NullPointerException.
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
            output.flush();
            // 转换成功后删除
            deleteFile(bmpPath);
            fileOut.close();
            output.close();
            bitmap.recycle();
            return true;
        } else {
            fileOut.close();
            output.close();
            bitmap.recycle();
            return false;
        }
    }

    /**
     * Saves a channel's snapshot, decoded from "<channel>.bmp" in the snapshot folder, beside it as
     * "<yyyyMMddHHmmss>_<channel>_snapshot.png" (the viewers read the channel from the second "_"
     * field) and deletes the bmp once the png is written, as bmp2png(String, String) does.
     */
    public static boolean bmp2png(Bitmap bitmap, int channel) {
        // The timestamp resolves only to seconds, so two snapshots of the same channel within one
        // second share a name and the later one overwrites the earlier.
        String pngPath = Constant.SAVE_SNOPSHOT_FILES_PATH
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date())
                + "_" + channel + "_snapshot.png";
        // try-with-resources closes the stream on every path; the bitmap itself is not recycled
        // here and stays with the caller.
        try (FileOutputStream output = new FileOutputStream(pngPath)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                return false;
            }
        } catch (IOException e) {
            // On an IO failure the bmp is kept and false is returned.
            ExceptionHandler.INSTANCE.handle(e);
            return false;
        }
        deleteFile(Constant.SAVE_SNOPSHOT_FILES_PATH + channel + ".bmp");
        return true;
    }

    public static String createFileDirs() {
        String filePath = "";
        // Uses this class's SDCARD_ROOT_PATH, the app's external files directory, not
        // Constant.SDCARD_ROOT_PATH; the returned path has no trailing separator.
        filePath = SDCARD_ROOT_PATH + "Phane";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }


    /**
     * 获取BlackBox BlackBoxGpsFrame 数据 需要放到子线程
     *
     * @param data 文件路径
     * @param type 读取的数据类型
     * @return 返回BlackBoxGpsFrame
     */
    public static List<BlackBoxGpsFrame> readBlackBoxGpsFrame(String data, int type) {
        // Because the flag is reset here, a stop requested before this call has no effect;
        // stopReadBlackboxData must be called while the loop below runs, and the stop is checked
        // once per frame.
        keepReadingBlackbox = true;//复位停止取数幵关
        KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 11");
        List<BlackBoxGpsFrame> list = new ArrayList<>();
        InputStream inputStream = null;
        try {
            File file = new File(data);
            // An empty or missing file, both of length 0, returns an empty list without being
            // opened.
            if (0 == file.length()) {
                KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 12");
                return new ArrayList<>();
            }
            inputStream = new FileInputStream(file);
            DataInputStream is = new DataInputStream(inputStream);
            // available() on a file stream reports the bytes left, so the loop ends at end of
            // file; a truncated last frame makes readFully throw EOFException, which ends the read
            // in the catch with the entries found so far.
            while (is.available() > 0 && keepReadingBlackbox) {
                byte[] flag = new byte[4];
                is.readFully(flag);
                final String flagStr = new String(flag, 0, 4, Charset.forName("utf-8"));
                //帧头：
                // flag：4 BYTE
                // frameLen ： 3 byte
                // dataCount ： 1 byte
                // date ： 8 byte
                byte[] frameLen = new byte[3];
                is.readFully(frameLen);
                // Only the first two of the three length bytes are read, little-endian, so bytes
                // 20 01 00 give 0x0120 = 288. frameLen only feeds the log; the stream advances
                // solely through the item reads below, so each branch must consume exactly its
                // item's bytes.
                char frameLenInt = big2LittleEndian(frameLen).asCharBuffer().get();
                //item 个数
                byte[] dataCount = new byte[1];
                is.readFully(dataCount);
                // dataCount is a signed byte, so a count of 0x80 or more reads as negative and the
                // item loop is skipped.
                byte dataCountValue = ByteBuffer.wrap(dataCount).get();
                Log.d(TAG, "-----> flag is " + flagStr + ", frameLen is " + (int) frameLenInt + ", dataCount is " + (int) dataCountValue);
                byte[] tempDate = new byte[8];
                //跳过8个byte的date
                is.readFully(tempDate);
                BlackBoxGpsFrame frame = new BlackBoxGpsFrame();
                // One BlackBoxGpsFrame per frame: a time item sets its clock fields, and each
                // speed item writes speed and adds this same object to the list.
                for (int i = 0; i < dataCountValue; i++) {
                    byte[] itemType = new byte[1];
                    is.readFully(itemType);
                    // Item header is 1 type byte and 3 length bytes; itemLenChar, like frameLen,
                    // comes from the first two length bytes and counts the 4 header bytes too.
                    byte itemTypeValue = ByteBuffer.wrap(itemType).get();
                    byte[] itemLen = new byte[3];
                    is.readFully(itemLen);
                    int itemLenChar = big2LittleEndian(itemLen).asCharBuffer().get();
                    // Time items are decoded whatever the type argument is; the 3+1+1+1+2 bytes
                    // read here make an 8-byte body after the item header.
                    if (itemTypeValue == E_FILE_INFO_TYPE_TIME) {//只有时间 0x01 区才有的
                        //跳过 3byte
                        byte[] liushui = new byte[3];
                        is.readFully(liushui);
                        //时 1byte
                        byte[] hour = new byte[1];
                        is.readFully(hour);
                        byte hourValue = ByteBuffer.wrap(hour).get();
                        //分 1byte
                        byte[] minute = new byte[1];
                        is.readFully(minute);
                        byte minuteValue = ByteBuffer.wrap(minute).get();
                        //秒 1byte
                        byte[] second = new byte[1];
                        is.readFully(second);
                        byte secondValue = ByteBuffer.wrap(second).get();

                        frame.hour = hourValue;
                        frame.minute = minuteValue;
                        frame.second = secondValue;
                        byte[] tempbyteppp = new byte[2];
                        //跳过 2 byte
                        is.readFully(tempbyteppp);
                    } else if (type == 0 && itemTypeValue == E_FILE_INFO_TYPE_GPS) {
                        //只获取 getGpsFrame 区的数据 是 0x02
                        byte[] tempByte2 = new byte[4];
                        // type 0 selects GPS items: a 4-byte field is skipped, speed is taken from
                        // the next two bytes, and the remaining 22 bytes are skipped, a 28-byte
                        // body in all.
                        is.readFully(tempByte2);
                        // 速度 2 byte
                        byte[] tempByte3 = new byte[2];
                        is.readFully(tempByte3);
                        // get() returns only the first of the two speed bytes, as a signed byte,
                        // so the stored speed lies in -128..127.
                        byte speed = big2LittleEndian(tempByte3).get();
                        frame.speed = speed;
                        list.add(frame);
                        //跳过剩余 22 byte
                        byte[] tempByte22 = new byte[22];
                        is.readFully(tempByte22);
                    } else if (type == 1 && itemTypeValue == E_FILE_INFO_TYPE_CAR_STATUS) {
                        // type 1 selects vehicle-status items: a 1-byte entry count and 3 reserved
                        // bytes, then entries of 8 bytes each, 1 type byte plus 7 bytes.
                        int s = readOneByteInt(is);//数组个数
                        long s2 = readThreeByteLong(is);//保留字
                        for (int j = 0; j < s; j++) {
                            int type2 = readOneByteInt(is);
                            // Entry 0x06 carries the speed: 2 reserved bytes, a 1-byte unit and a
                            // 4-byte little-endian speed cast to int; the unit is read but this
                            // reader does not store it.
                            if (type2 == 0x06) {
                                BlackBoxGpsItem bb = new BlackBoxGpsItem();
                                // 保留字 2 byte
                                int s5 = readTwoByteInt(is);
                                int mSpeedUnit = readOneByteInt(is);
                                long speedTemp = readFourByteLong(is);
                                frame.speed = (int) speedTemp;
                                list.add(frame);
                            } else {
                                // An item shorter than 11 bytes makes the whole call return null
                                // instead of a list; the finally still closes the file.
                                if (itemLenChar - 4 - 7 < 0) {
                                    return null;
                                }
                                byte[] tempByte9 = new byte[7];
                                is.readFully(tempByte9);
                            }
                        }
                    } else if (type == 4 && itemTypeValue == E_FILE_INFO_TYPE_OBD) {
                        //OBD 准备读取区间
                        int s = readOneByteInt(is);//OBD Type
                        long s2 = readThreeByteLong(is);//保留字
                        // type 4 selects OBD items: 1 type byte, 3 reserved bytes and a 4-byte PID
                        // count, then one 4-byte value per PID.
                        int s3 = (int) readFourByteLong(is);//OBD PID Count
                        for (int j = 0; j < s3; j++) {
                            int s4 = (int) readFourByteLong(is);//OBD PID 数据
                            //低8位为 0x07 时是速度，右移8位后除以100为实际的数值
                            if ((s4 & 0xff) == 0x07) {
                                // For example 0x00119407 gives (0x119407 >> 8) = 4500 and 4500 /
                                // 100 = 45; integer division drops any fraction, so 4599 also
                                // gives 45.
                                frame.speed = (s4 >> 8) / 100;
                                list.add(frame);
                            }
                        }
                    } else {
                        // Any other item, or one whose type the type argument did not select, is
                        // skipped by its length minus the 4 header bytes already read; a length
                        // under 4 throws NegativeArraySizeException, which ends the read in the
                        // catch.
                        byte[] tempByte = new byte[itemLenChar - 4];
                        is.readFully(tempByte);
                        //其他部分 无用部分
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("readBuffer", "---->Exception " + e.getMessage());
        } finally {
            // Closing the underlying FileInputStream is enough here, because the DataInputStream
            // wrapper holds no other resource.
            closeQuietly(inputStream);
        }
        KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 22");
        return list;
    }

    /**
     * Batch size for the streaming readers: whenever the pending list reaches 4000 entries a copy
     * is posted and the list is cleared, so the working list never grows past one batch.
     */
    private static final int MAX_HALF_COUNT = 4 * 1000;//累计到该数量后先发送一次

    /**
     * 从文件中分段获取BlackBox帧并发送EventBus消息
     *
     * @param data 文件路径
     * @param type 读取的数据类型
     * @return 返回BlackBoxGpsFrame
     */
    public static List<BlackBoxGpsFrame> readBlackBoxGpsFrameHalf(String data, int type) {
        // Parses the same legacy frame layout as readBlackBoxGpsFrame, but posts entries in
        // batches of MAX_HALF_COUNT as it goes and posts the leftover at the end; the returned
        // list holds only that leftover, not every entry read.
        keepReadingBlackbox = true;//复位停止取数幵关
        KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 11");
        List<BlackBoxGpsFrame> list = new ArrayList<>();
        InputStream inputStream = null;
        try {
            File file = new File(data);
            if (0 == file.length()) {
                KLog.e("ai", "FileUtils.readBlackBoxGpsFrame() 12");
                return new ArrayList<>();
            }
            inputStream = new FileInputStream(file);
            DataInputStream is = new DataInputStream(inputStream);
            while (is.available() > 0 && keepReadingBlackbox) {
                byte[] flag = new byte[4];
                is.readFully(flag);
                final String flagStr = new String(flag, 0, 4, Charset.forName("utf-8"));
                //帧头：
                // flag：4 BYTE  4个字节
                // frameLen ： 3 byte  这个帧 的内存长度
                // dataCount ： 1 byte  item 个数
                // date ： 8 byte
                byte[] frameLen = new byte[3];
                is.readFully(frameLen);
                char frameLenInt = big2LittleEndian(frameLen).asCharBuffer().get();
                //item 个数
                byte[] dataCount = new byte[1];
                is.readFully(dataCount);
                byte dataCountValue = ByteBuffer.wrap(dataCount).get();
                Log.d(TAG, "-----> flag is " + flagStr + ", frameLen is " + (int) frameLenInt + ", dataCount is " + (int) dataCountValue);
                byte[] tempDate = new byte[8];
                //跳过8个byte的date
                is.readFully(tempDate);
                BlackBoxGpsFrame frame = new BlackBoxGpsFrame();
                // This format carries no speed unit: its speeds are km/h.
                frame.mSpeedUnit = BlackBoxGpsItem.SpeedUnit.KMH;
                for (int i = 0; i < dataCountValue; i++) {
                    byte[] itemType = new byte[1];
                    is.readFully(itemType);
                    byte itemTypeValue = ByteBuffer.wrap(itemType).get();
                    byte[] itemLen = new byte[3];
                    is.readFully(itemLen);
                    int itemLenChar = big2LittleEndian(itemLen).asCharBuffer().get();
                    if (itemTypeValue == E_FILE_INFO_TYPE_TIME) {//只有时间 0x01 区才有的
                        //跳过 3byte
                        byte[] liushui = new byte[3];
                        is.readFully(liushui);
                        //时 1byte
                        byte[] hour = new byte[1];
                        is.readFully(hour);
                        byte hourValue = ByteBuffer.wrap(hour).get();
                        //分 1byte
                        byte[] minute = new byte[1];
                        is.readFully(minute);
                        byte minuteValue = ByteBuffer.wrap(minute).get();
                        //秒 1byte
                        byte[] second = new byte[1];
                        is.readFully(second);
                        byte secondValue = ByteBuffer.wrap(second).get();

                        frame.hour = hourValue;
                        frame.minute = minuteValue;
                        frame.second = secondValue;
                        byte[] tempbyteppp = new byte[2];
                        //跳过 2 byte
                        is.readFully(tempbyteppp);
                    } else if (type == 0 && itemTypeValue == E_FILE_INFO_TYPE_GPS) {
                        //只获取 getGpsFrame 区的数据 是 0x02
                        byte[] tempByte2 = new byte[4];
                        is.readFully(tempByte2);
                        // 速度 2 byte
                        byte[] tempByte3 = new byte[2];
                        is.readFully(tempByte3);
                        byte speed = big2LittleEndian(tempByte3).get();
                        frame.speed = speed;
                        list.add(frame);
                        //跳过剩余 22 byte
                        byte[] tempByte22 = new byte[22];
                        is.readFully(tempByte22);
                    } else if (type == 1 && itemTypeValue == E_FILE_INFO_TYPE_CAR_STATUS) {
                        int s = readOneByteInt(is);//数组个数
                        long s2 = readThreeByteLong(is);//保留字
                        for (int j = 0; j < s; j++) {
                            int type2 = readOneByteInt(is);
                            if (type2 == 0x06) {
                                BlackBoxGpsItem bb = new BlackBoxGpsItem();
                                // 保留字 2 byte
                                int s5 = readTwoByteInt(is);
                                int mSpeedUnit = readOneByteInt(is);
                                long speedTemp = readFourByteLong(is);
                                frame.speed = (int) speedTemp;
                                list.add(frame);
                            } else {
                                if (itemLenChar - 4 - 7 < 0) {
                                    // Returns null at once: the finally closes the file, but the
                                    // leftover post below is not reached.
                                    return null;
                                }
                                byte[] tempByte9 = new byte[7];
                                is.readFully(tempByte9);
                            }
                        }
                    } else if (type == 4 && itemTypeValue == E_FILE_INFO_TYPE_OBD) {
                        //OBD 准备读取区间
                        int s = readOneByteInt(is);//OBD Type
                        long s2 = readThreeByteLong(is);//保留字
                        int s3 = (int) readFourByteLong(is);//OBD PID Count
                        for (int j = 0; j < s3; j++) {
                            int s4 = (int) readFourByteLong(is);//OBD PID 数据
                            //低8位为 0x07 时是速度，右移8位后除以100为实际的数值
                            if ((s4 & 0xff) == 0x07) {
                                frame.speed = (s4 >> 8) / 100;
                                list.add(frame);
                            }
                        }
                    } else {
                        byte[] tempByte = new byte[itemLenChar - 4];
                        is.readFully(tempByte);
                        //其他部分 无用部分
                    }
                    // Checked after every item, so a batch can close mid-frame; the copy is posted
                    // and the working list cleared, so later entries start a new batch.
                    if (list.size()>= MAX_HALF_COUNT) {//达到计数后先发放一次
                        List<BlackBoxGpsFrame> genList = new ArrayList<>(list);
                        list.clear();
                        KLog.e("ai", "flow--BLACKBOX--[readBlackBoxGpsFrameHalf] read fixed size ["+ genList.size()+"]");
                        EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(genList));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("readBuffer", "---->Exception " + e.getMessage());
            // Besides the log, the exception goes to ExceptionHandler; entries read before the
            // failure are still posted below.
            ExceptionHandler.INSTANCE.handle(e);
        } finally {
            closeQuietly(inputStream);
        }
        // The final partial batch is posted only when non-empty, so an empty file, or one with no
        // matching items, posts nothing.
        if(list.size()>0){
            EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(list));
        }
        KLog.e("ai", "flow--BLACKBOX--[readBlackBoxGpsFrameHalf] read current file complete with last count["+list.size()+"]");
        return list;
    }

    /**
     * Little-endian 32-bit int from bytes[pos..pos+3], so the array must hold pos+4 bytes; {0x80,
     * 0x02, 0, 0} at pos 0 gives 640.
     */
    public static int bytesToInt(byte[] bytes, int pos) {
        int num = 0;
        num = (bytes[pos] & 0xFF);
        num |= ((bytes[pos + 1] << 8) & 0xFF00);
        num |= ((bytes[pos + 2] << 16) & 0xFF0000);
        num |= ((bytes[pos + 3] << 24) & 0xFF000000);
        return num;
    }

    /**
     * Reorders nothing: it wraps the array, sharing it, at position 0 and sets little-endian order
     * so later multi-byte gets treat the lowest-addressed byte as least significant.
     */
    public static ByteBuffer big2LittleEndian(byte[] temp) {
        ByteBuffer bb = ByteBuffer.wrap(temp);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb;
    }

    /**
     * Only clears the shared flag; the running reader notices at its next loop check and returns
     * what it has, and the batched readers still post their leftover.
     */
    public static void stopReadBlackboxData() {
        keepReadingBlackbox = false;
    }
    /**
     * Reads the newer blackbox format. lastedBlackboxStep picks the speed source as
     * readBlackBoxItem interprets it: 0 admits GPS items and 4 admits OBD items, while vehicle
     * items are parsed for any value. It posts batches of MAX_HALF_COUNT and returns only the last
     * partial batch, which is also posted.
     */
    public static List<BlackBoxGpsFrame> readBlackboxDataByHalfNewFileSystem(String path, int lastedBlackboxStep) {
        // Length of the extra block that the parser skips after the header of an encrypted frame,
        // once decryption has run.
        int dataSecurityLength = GeneralImpl.getInstance().getDataSecurityExtendLength(DecryptFrameType.BLACKBOX_FRAME);
        keepReadingBlackbox = true;//复位停止取数幵关
        List<BlackBoxGpsFrame> stepBlackboxDataItemList = new ArrayList<>();

        File file = new File(path);
        if(!file.exists()){
            // A missing file returns an empty list without posting anything.
            return stepBlackboxDataItemList;
        }

        // totalCount is static and shared; it is reset per read and incremented for every item
        // parsed, including ones that yield no entry, and feeds only the final log.
        totalCount = 0;
        try(FileInputStream fis = new FileInputStream(file);FileChannel fileChannel = fis.getChannel()) {
            // One 1 MiB direct buffer is reused: it is filled from the channel, flipped for
            // parsing, and any trailing partial frame is compacted to the front so the next read
            // appends after it.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1024 * 1024);
            Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: filelength " + fis.available());
            while (keepReadingBlackbox) {
                Log.i(TAG,"readBlackboxDataByHalfNewFileSystem: filelength " + fis.available());
                Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: before read new data position " + byteBuffer.position());
                int cnt = fileChannel.read(byteBuffer);
                Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: after read new data position " + byteBuffer.position());
                Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: read new data length " + cnt);
                // A read of 0 or -1 bytes ends the loop; the bytes of an incomplete last frame are
                // then dropped.
                if (cnt <= 0) {
                    Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: finish with file end " + fis.available());
                    break;
                }
                byteBuffer.flip();
                // Takes whole frames until the buffer runs out or a frame is incomplete; the stop
                // flag is also checked before each frame.
                while (byteBuffer.remaining() > 0 && keepReadingBlackbox) {
                    BlackboxFrame blackboxFrame = getAvailableReadOnlyFrame(byteBuffer);
                    if (blackboxFrame != null) {
                        ByteBuffer mBuffer = blackboxFrame.frameData;
                        int l = mBuffer.remaining();
                        // decryptFrame is given the slice still positioned at the frame header, so
                        // it runs before the header is skipped.
                        if (blackboxFrame.mFrameHead.isNeedDecrypt()) {
                            GeneralImpl.getInstance().decryptFrame(mBuffer, DecryptFrameType.BLACKBOX_FRAME);
                        }
                        // Skips the 32-byte header, then the extra block when the frame is
                        // encrypted, leaving the slice at the first item.
                        movePositionRight(mBuffer, BLACKBOX_FRAME_HEADER_LENGHT);
                        if (blackboxFrame.mFrameHead.isNeedDecrypt()) {
                            movePositionRight(mBuffer, dataSecurityLength);//跳过加密Buffer
                        }
                        try {
                            // A malformed frame loses only its own remaining items: the outer
                            // buffer is already past this frame because the frame was sliced out
                            // of it.
                            parseGpsItem(lastedBlackboxStep, stepBlackboxDataItemList, mBuffer, blackboxFrame.mFrameHead);
                        } catch (BufferUnderflowException e) {
                            Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: error remaining " + mBuffer.remaining() + " bufferLength:" + blackboxFrame.mFrameHead.getFrameLength());
                        }
                    } else {
                        // 剩余数据不足一帧，移到缓冲区开头等待继续读取
                        byteBuffer.compact();
                        Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: after compact position " + byteBuffer.position());
                        break;
                    }
                }
                // When every byte was consumed the buffer is cleared for a fresh read; after a
                // compact it already has its position set for appending.
                if (!byteBuffer.hasRemaining()) {
                    byteBuffer.clear();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (BufferUnderflowException e) {
            e.printStackTrace();
        } finally {
            Log.i(TAG, "readBlackboxDataByHalfNewFileSystem: read file finish totalCount " + totalCount);
        }
        if(stepBlackboxDataItemList.size()>0){
            EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(stepBlackboxDataItemList));
        }
        KLog.e("ai", "flow--BLACKBOX--[readBlackboxDataByHalfNewFileSystem] read current file complete with last count["+stepBlackboxDataItemList.size()+"]");
        return stepBlackboxDataItemList;
    }

    /**
     * Returns a slice covering one complete frame, header included, and advances the buffer past
     * it; returns null when fewer than 32 bytes remain (position untouched) or when the frame is
     * not complete yet (position stepped back by 32), so the caller can compact and read more.
     */
    private static BlackboxFrame getAvailableReadOnlyFrame(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() < BLACKBOX_FRAME_HEADER_LENGHT) {
            return null;
        } else {
            BlackBoxFrameHead frameHead = readFrameHead(byteBuffer);
            int bufferLength = (int) frameHead.getFrameLength();
            // readFrameHead consumed exactly 32 bytes when the marker came first, so stepping back
            // 32 returns to the marker, and the frame length, which counts the header, is measured
            // from there.
            movePositionLeft(byteBuffer, BLACKBOX_FRAME_HEADER_LENGHT);
            if (byteBuffer.remaining() < bufferLength) {
                return null;
            } else {
                int oldLimit = byteBuffer.limit();
                // Narrowing the limit for a moment makes slice cover exactly this frame, and the
                // old limit is restored before moving on. The slice shares content with the
                // buffer, so it is parsed before the buffer is compacted or refilled.
                byteBuffer.limit(byteBuffer.position() + bufferLength);
                ByteBuffer mReadOnlyFrame = byteBuffer.slice();
                byteBuffer.limit(oldLimit);
                movePositionRight(byteBuffer, bufferLength);
                return new BlackboxFrame(frameHead, mReadOnlyFrame);
            }
        }
    }


    /**
     * position throws IllegalArgumentException for a negative result or one past the limit, so len
     * must stay within the buffer.
     */
    private static void movePositionLeft(ByteBuffer byteBuffer, int len) {
        byteBuffer.position(byteBuffer.position() - len);
    }

    private static void movePositionRight(ByteBuffer byteBuffer, int len) {
        byteBuffer.position(byteBuffer.position() + len);
    }

    /**
     * Close errors are printed and swallowed so they never replace the result or an earlier
     * exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each item of the frame becomes at most one entry, stamped with the frame header's hour,
     * minute and second, so all entries of one frame share a time.
     */
    private static void parseGpsItem(int lastedBlackboxStep, List<BlackBoxGpsFrame> stepBlackboxDataItemList, ByteBuffer mCurrentFrameApply, BlackBoxFrameHead frameHead) throws IOException {
        // The item count comes from a single header byte, so a frame holds 0..255 items.
        for (int i = 0; i < frameHead.getItemCount(); i++) {
            BlackBoxGpsItem blackBoxGpsItem = readBlackBoxItem(mCurrentFrameApply, lastedBlackboxStep);
            totalCount++;
            if (blackBoxGpsItem != null) {
                BlackBoxGpsFrame gpsFrame = new BlackBoxGpsFrame();
                gpsFrame.hour = (byte) frameHead.getDateTimeEntity().getHour();
                gpsFrame.minute = (byte) frameHead.getDateTimeEntity().getMinute();
                gpsFrame.second = (byte) frameHead.getDateTimeEntity().getSecond();
                gpsFrame.speed = (int) blackBoxGpsItem.getSpeed();
                gpsFrame.mSpeedUnit = blackBoxGpsItem.getSpeedUnit();
                gpsFrame.frameType = blackBoxGpsItem.getFrameType();
                Log.i(TAG, "parseGpsItem: " + gpsFrame);
                stepBlackboxDataItemList.add(gpsFrame);
                // Posting happens inside the item loop, so a batch can end in the middle of a
                // frame.
                if (stepBlackboxDataItemList.size() >= MAX_HALF_COUNT) {//达到计数后先发放一次
                    List<BlackBoxGpsFrame> genList = new ArrayList<>(stepBlackboxDataItemList);
                    stepBlackboxDataItemList.clear();
                    KLog.e("ai", "flow--BLACKBOX--[readBlackboxDataByHalfNewFileSystem] read fixed size ["+ genList.size()+"]");
                    EventBus.getDefault().post(new MessageEvent.ReceiveBlackboxDataList(genList));
                }
            }
        }
    }

    /**
     * Scans byte by byte for a four-byte marker, then reads the fixed header fields; with the
     * marker first the header spans exactly 32 bytes: 4 marker, 4 single bytes, a 3-byte length, 5
     * single bytes, 8 date bytes and an 8-byte checksum.
     */
    private static BlackBoxFrameHead readFrameHead(ByteBuffer bb) {
        boolean isFindHead = false;
        int skip_byte_count_to_find_head = 0;
        while (!isFindHead && bb.remaining() > 0) {
            // toHexString gives lowercase hex without padding, so each byte is compared as written
            // here. The && stops at the first mismatch, so a failed try consumes one to four bytes
            // and the search resumes after them.
            if ("78".equals(Integer.toHexString(readOneByteInt(bb))) &&
                    "32".equals(Integer.toHexString(readOneByteInt(bb))) &&
                    "64".equals(Integer.toHexString(readOneByteInt(bb))) &&
                    "62".equals(Integer.toHexString(readOneByteInt(bb)))) {
                if (skip_byte_count_to_find_head > 0) {
                    KLog.i("debug", "found frame head skip bytes: " + skip_byte_count_to_find_head);
                }
                isFindHead = true;
            } else {
                skip_byte_count_to_find_head++;
                continue;
            }
        }
        /*****取帧数据*****/
        int Reserved2 = readOneByteInt(bb); //Reserved
        int DecryptField = readOneByteInt(bb); // DecryptField 1byte
        int MultiplexField = readOneByteInt(bb); // MultiplexField
        int Version = readOneByteInt(bb); //version
        long FramLength = readThreeByteLong(bb); //FramLength
        long ItemCount = readOneByteInt(bb); //ItemCount
        int DeviceType = readOneByteInt(bb); //DeviceType
        int VideoType = readOneByteInt(bb); //VideoType
        int Reserved = readOneByteInt(bb); //Reserved
        int Reserved1 = readOneByteInt(bb); //Reserved

        DateTimeEntity dataTime = readDateTime(bb);

        long Checksum = readEightByteLong(bb); // Checksum
        // Only the date, item count, frame length and the decrypt flag (DecryptField equal to 1)
        // are kept; the other fields are read only to move past them.
        return new BlackBoxFrameHead(dataTime, ItemCount, FramLength,DecryptField == 1);
    }

    /**
     * Reads one item and returns an entry with speed, unit and item type, or null when the item
     * carries no usable speed; each branch must leave the buffer at the next item.
     */
    private static BlackBoxGpsItem readBlackBoxItem(ByteBuffer bb, int lastedBlackboxStep) {
        int itemType = readOneByteInt(bb);
        // The length sits above the low 10 bits of the 3-byte little-endian field: bytes 00 28 00
        // give 0x2800 >> 10 = 10. It counts the 4-byte item header.
        int itemLen = (int) (readThreeByteLong(bb)>>10);
        // A zero length returns null without skipping anything.
        if(itemLen<=0){
            return null;
        }
        if (lastedBlackboxStep == 0 && itemType == BlackBoxItemType.GPS.getValue()) {
            int mGpsId = readOneByteInt(bb);
            int mUnit = readOneByteInt(bb);
            char mLocal = (char) readOneByteInt(bb);
            // Only a fix flagged 'A' yields a speed; otherwise the rest of the item, its length
            // minus the 4 header bytes and the 3 bytes just read, is skipped.
            if (mLocal != 'A') {
                int ml = itemLen - 4 - 3;
                if (ml > 0) {
                    dropLength(bb, ml);
                }
                return null;
            }
            int speedUnit = readOneByteInt(bb);//1byte
            // Speed is a 2-byte unsigned value; unit 0 means km/h and any other value mph.
            // Skipping length minus 10 moves past the rest of the item.
            int mSpeed = readTwoByteInt(bb);//speed 2byte
            int ml = itemLen - 4 - 6;
            dropLength(bb, ml);
            BlackBoxGpsItem item = new BlackBoxGpsItem();
            item.setSpeed(mSpeed);
            item.setSpeedUnit(speedUnit == 0 ? BlackBoxGpsItem.SpeedUnit.KMH : BlackBoxGpsItem.SpeedUnit.MPH);
            item.setFrameType(itemType);
            return item;
        } else if (itemType == BlackBoxItemType.VEHICLE.getValue()) {
            int mDeviceType = readOneByteInt(bb);//device type
            int mArrayCount = readOneByteInt(bb);//1 byte array count
            int mReserve = readTwoByteInt(bb);//2 byte  reserved
            BlackBoxGpsItem item = new BlackBoxGpsItem();
            for (int i = 0; i < mArrayCount; i++) {
                int mArrayType = readOneByteInt(bb);//1byte
                if (mArrayType == 0x06) {
                    mReserve = readTwoByteInt(bb);//2 byte
                    // The unit is the upper nibble of its byte: 0x10 gives 1, read as mph, while
                    // 0x00 to 0x0F give 0, km/h.
                    int speedUnit = readOneByteInt(bb)>>4;//1byte
                    int mSpeed = (int) readFourByteLong(bb);// 4byte
                    item.setFrameType(itemType);
                    item.setSpeed(mSpeed);
                    item.setSpeedUnit(speedUnit == 0 ? BlackBoxGpsItem.SpeedUnit.KMH : BlackBoxGpsItem.SpeedUnit.MPH);
                } else {
                    int ml = itemLen - 4 - 7;
                    if (ml < 0) {
                        return null;
                    }
                    int position = bb.position();
                    dropLength(bb, 7);//7byte array info (type and data)
                }
            }
            // The item is returned even when no 0x06 entry appeared, so each vehicle item adds one
            // entry to the caller's list.
            return item;
        } else if (lastedBlackboxStep == 4 && itemType == BlackBoxItemType.OBD.getValue()) {
            int mDeviceType = readOneByteInt(bb);//device type
            int mReserved = (int) readThreeByteLong(bb);//reserved
            int mArrayCount = (int) readFourByteLong(bb);//4 byte array count
            BlackBoxGpsItem item = new BlackBoxGpsItem();
            for (int i = 0; i < mArrayCount; i++) {
                KLog.e("ai", "FileUtils.readBlackBoxItem() 222");
                int mArrayType = (int) readFourByteLong(bb);//4byte
                if ((mArrayType & 0xff) == 0x07) {
                    item.setFrameType(itemType);
                    item.setSpeed((mArrayType >> 8) / 100);
                    item.setSpeedUnit(BlackBoxGpsItem.SpeedUnit.KMH);
                }
            }
            return item;
        } else {
            // All other items, and GPS or OBD items that the step does not select, are skipped by
            // their length minus the 4 header bytes.
            int ml = itemLen - 4;
            if (ml < 0) {
                return null;
            }
            if(bb.remaining()<ml){
                dropLength(bb, bb.remaining());
            }else{
                dropLength(bb, ml);
            }
        }
        return null;
    }

    /**
     * Advances only when strictly more than ml bytes remain; with exactly ml or fewer left the
     * position stays where it is.
     */
    private static void dropLength(ByteBuffer bb, int ml) {
        if(bb.remaining()>ml){
            bb.position(bb.position() + ml);
        }
    }

    /**
     * 时间
     **/
    private static DateTimeEntity readDateTime(ByteBuffer bb) {
        // Eight single unsigned bytes: year, month, day, hour, minute, second, millisecond and a
        // UTC byte. The UTC byte is not passed on, and the constructor takes millisecond before
        // hour, unlike the read order.
        int mYear = readOneByteInt(bb);
        int mMonth = readOneByteInt(bb);
        int mDay = readOneByteInt(bb);
        int mHour = readOneByteInt(bb);
        int mMinute = readOneByteInt(bb);
        int mSecond = readOneByteInt(bb);
        int mMillsecond = readOneByteInt(bb);
        int mUTC = readOneByteInt(bb);
        return new DateTimeEntity(mYear, mMonth, mDay, mMillsecond, mHour, mMinute, mSecond);
    }

    //        8byte
    private static long readEightByteLong(ByteBuffer bb) {
        // bb.get throws BufferUnderflowException when fewer than 8 bytes remain; the result is a
        // signed little-endian long.
        byte bytes[] = new byte[8];
        bb.get(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    //        4byte
    private static long readFourByteLong(ByteBuffer bb) {
        // Four bytes placed in the low half of a zeroed 8-byte array and read little-endian give
        // an unsigned value, 0..4294967295; callers that cast it to int turn values of 2^31 and up
        // negative.
        byte bytes[] = {0, 0, 0, 0, 0, 0, 0, 0};
        bb.get(bytes, 0, 4);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    private static long readThreeByteLong(ByteBuffer is) {
        //        3byte
        byte bytes[] = {0, 0, 0, 0, 0, 0, 0, 0};
        // The same padding for three bytes gives 0..16777215.
        is.get(bytes, 0, 3);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    //1byte
    private static int readOneByteInt(ByteBuffer bb) {
        // Unsigned byte 0..255: byte 0xFF gives 255, not -1.
        byte bytes[] = {0, 0, 0, 0};
        bb.get(bytes, 0, 1);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

//        2byte

    private static int readTwoByteInt(ByteBuffer bb) {
        // Unsigned little-endian 16-bit value: bytes 10 27 give 0x2710 = 10000.
        byte bytes[] = {0, 0, 0, 0};
        bb.get(bytes, 0, 2);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * 时间
     **/
    private static DateTimeEntity readDateTime(DataInputStream bb) throws IOException {
        int mYear = readOneByteInt(bb);
        int mMonth = readOneByteInt(bb);
        int mDay = readOneByteInt(bb);
        int mHour = readOneByteInt(bb);
        int mMinute = readOneByteInt(bb);
        int mSecond = readOneByteInt(bb);
        int mMillsecond = readOneByteInt(bb);
        int mUTC = readOneByteInt(bb);
        return new DateTimeEntity(mYear, mMonth, mDay, mMillsecond, mHour, mMinute, mSecond);
    }

    //        8byte
    private static long readEightByteLong(DataInputStream bb) throws IOException {
        byte bytes[] = new byte[8];
        bb.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    //        4byte
    private static long readFourByteLong(DataInputStream bb) throws IOException {
        // These DataInputStream overloads mirror the ByteBuffer ones but use readFully, which
        // throws EOFException at end of file instead of BufferUnderflowException.
        byte bytes[] = {0, 0, 0, 0, 0, 0, 0, 0};
        bb.readFully(bytes, 0, 4);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    private static long readThreeByteLong(DataInputStream is) throws IOException {
        //        3byte
        byte bytes[] = {0, 0, 0, 0, 0, 0, 0, 0};
        is.readFully(bytes, 0, 3);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    //1byte
    private static int readOneByteInt(DataInputStream bb) throws IOException {
        byte bytes[] = {0, 0, 0, 0};
        bb.readFully(bytes, 0, 1);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

//        2byte

    private static int readTwoByteInt(DataInputStream bb) throws IOException {
        byte bytes[] = {0, 0, 0, 0};
        bb.readFully(bytes, 0, 2);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * 根据Uri获取File携带本地存在的多媒体文件路径
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        // A file Uri is used as is; a content Uri is copied into the external cache directory so a
        // real path exists; any other scheme returns null, and a Uri without a scheme throws here.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            // The first row's display name is cut to its last path segment before it becomes the
            // cache file name; a file of the same name already in the cache is overwritten.
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                displayName = new File(displayName).getName();
                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    File cache = new File(context.getExternalCacheDir().getAbsolutePath(), displayName);
                    FileOutputStream fos = new FileOutputStream(cache);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        fos.flush();
                    }
                    // file is set only after the whole copy succeeded; an IOException leaves it
                    // null, so null is returned.
                    file = cache;
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 删除所有的H264文件
     */
    public static void deleteAllH264File() {
        // Only direct entries of the download folder are checked; a missing folder returns
        // quietly.
        File file = new File(DownloadRecordToLocalManager.floderPath);
        if (!file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File s : files) {
            String path = s.getName();
            // Any name containing ".264" matches, not only names ending in it, so "a.264.tmp" is
            // deleted too.
            if (path.contains(".264")) {
                s.delete();
            }
        }
    }

    static void saveBytebufferToFile(ByteBuffer byteBuffer, String path) {
        // Writes the buffer's bytes from position to limit, replacing any existing file; IO
        // failures surface unchecked as RuntimeException.
        try (FileOutputStream fos = new FileOutputStream(path); FileChannel channel = fos.getChannel()) {
            channel.write(byteBuffer);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pairs a parsed header with a slice covering the same frame from its marker, header bytes
     * included.
     */
    private static class BlackboxFrame {
        ByteBuffer frameData;
        BlackBoxFrameHead mFrameHead;

        public BlackboxFrame(BlackBoxFrameHead frameHead, ByteBuffer readOnlyFrame) {
            this.mFrameHead = frameHead;
            this.frameData = readOnlyFrame;
        }
    }

    /**
     * Static counter of items visited by the last readBlackboxDataByHalfNewFileSystem run, used
     * only in its final log.
     */
    static int totalCount = 0;

    /**
     * Item type codes of the legacy format read through DataInputStream; the newer format uses
     * BlackBoxItemType, whose codes differ.
     */
    private static final int E_FILE_INFO_TYPE_TIME = 0x01;   // 时间
    private static final int E_FILE_INFO_TYPE_GPS = 0x02;  //  位置
    private static final int E_FILE_INFO_TYPE_CAR_STATUS = 0x05;  //  车状
    private static final int E_FILE_INFO_TYPE_OBD = 0x08;  //  OBD
    /**
     * Byte size of a frame header as readFrameHead reads it with no bytes skipped.
     */
    private static final int BLACKBOX_FRAME_HEADER_LENGHT = 32;

    /**
     * Item type codes of the newer frame format; GSENSOR has no branch of its own in
     * readBlackBoxItem and is skipped by length.
     */
    public enum BlackBoxItemType {
        GPS(0),
        VEHICLE(1),
        GSENSOR(2),
        OBD(5),;

        BlackBoxItemType(int v) {
            value = v;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }


}
