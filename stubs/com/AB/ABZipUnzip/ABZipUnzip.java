/* Stand-in for the ABZipUnzip library (com.AB.ABZipUnzip): unzips an archive into a folder. */
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ABZipUnzip {
	/** Extracts every entry of zipFile under destFolder, making the folders it needs. */
	public void ABUnzip(String zipFile, String destFolder) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(destFolder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(target)) {
					anywheresoftware.b4a.objects.streams.File.Copy2(zip, out);
				}
			}
		}
	}
}
