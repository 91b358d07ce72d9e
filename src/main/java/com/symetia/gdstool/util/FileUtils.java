package com.symetia.gdstool.util;

import com.symetia.gdstool.common.Constant;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the GDS tool. Every path is relative to Constant.ROOT_PATH, e.g. "GDS/OneMachine/gds/".
 */
public class FileUtils {

	private static File file(String path) {
		return new File(Constant.ROOT_PATH + File.separator + path);
	}

	public static boolean isFileExist(String filePath) {
		return file(filePath).exists();
	}

	/**
	 * Creates the folder with its parents; false when it already exists or cannot be made.
	 */
	public static boolean createMrdirs(String filePath) {
		return file(filePath).mkdirs();
	}

	/**
	 * The files directly in the folder whose names end in "." + suffix; empty when there are none.
	 */
	public static ArrayList<File> getFile(String filePath, String suffix) {
		ArrayList<File> files = new ArrayList<File>();
		File[] all = file(filePath).listFiles();
		if (all != null) {
			for (File f : all) {
				if (f.isFile() && f.getName().endsWith("." + suffix)) {
					files.add(f);
				}
			}
		}
		return files;
	}

	/**
	 * The whole content of a file, or null when it cannot be read.
	 */
	public static byte[] fileChangeByteArray(File file) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				copy(in, out);
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Extracts the zip into the target folder (both relative), skipping entries that would land
	 * outside it.
	 */
	public static void Unzip(String zipFile, String targetDir) {
		File target = file(targetDir);
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(file(zipFile)));
			try {
				ZipEntry entry;
				while ((entry = in.getNextEntry()) != null) {
					File out = new File(target, entry.getName());
					if (!out.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
						continue;
					}
					if (entry.isDirectory()) {
						out.mkdirs();
						continue;
					}
					out.getParentFile().mkdirs();
					OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
					try {
						copy(in, os);
					} finally {
						os.close();
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
