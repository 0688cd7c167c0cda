package cn.pelvitec.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled asset database into the app's databases directory so it can be opened as a
 * local database.
 */
public class DatabaseCopier {
	private String assetName = null;
	private String dbDirPath = null;
	private Context context = null;
	
	public DatabaseCopier(String assetName, Context context) {
		this.assetName = assetName;
		this.context = context;
		// Target is the directory the context opens its databases from, ending with a slash so the
		// asset name can be appended directly.
		this.dbDirPath = context.getDatabasePath(assetName).getParent() + "/";
	}

	/**
	 * 复制数据库到手机指定目录
	 * @return false when the copy failed; a part-written file is removed, so a later call copies
	 * again.
	 */
	public boolean copyDb() {
		Log.i("DatabaseCopier", "copyDb");
		File dbFile = new File(dbDirPath + assetName);
		InputStream is = null;
		OutputStream os = null;
		try {
			is = context.getAssets().open(assetName);
			// 判断文件所在目录是否存在
			File dir = new File(dbDirPath);
			if (!dir.isDirectory()) {
				dir.mkdir();
				System.out.println("创建成功");
			}
			// Copies only when no file exists yet, so a database already on the device is never
			// overwritten.
			if (!dbFile.exists()) {
				dbFile.createNewFile();
				os = new FileOutputStream(dbFile);
				int len = -1;
				byte[] b = new byte[1024];
				// read returns -1 at end of stream; only the bytes actually read are written each
				// pass.
				while ((len = is.read(b)) > 0) {
					os.write(b, 0, len);
				}
				os.flush();
				os.close();
			}
			is.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			try {
				if (os != null) {
					os.close();
					dbFile.delete();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			return false;
		}
	}
}
