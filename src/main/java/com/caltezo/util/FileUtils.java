/*
 * Static file helpers built on three bases: the app's external files or cache directory
 * (resolveAppDir, existsInDir), the external storage root (create, free space and the
 * "norreza/weike/" folder helpers), and plain File paths (copy, delete, clear). copyFile and
 * readWeikeFile run on the calling thread and report through Toasts or a FileCallback, while
 * deleteRecursively runs on a new Thread and saveToWeikeFile on an AsyncTask whose callback fires
 * in onPostExecute. The write helpers delete any existing target and create it fresh before
 * writing, so an old file's contents are replaced, not appended to.
 */
package com.caltezo.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.caltezo.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Static helpers for app directories, external storage and the "norreza/weike/" folder under the
 * external root.
 */
public class FileUtils {
    /**
     * 应用的目录，位于SD卡的Android/data/<应用包>/下的files或cache中的dirName
     *
     * @param context
     * @param dirName
     * @param createOnInexist
     * @return
     */
    public static File resolveAppDir(Context context, String dirName, boolean createOnInexist) {
        // The flag picks the base rather than controlling creation: true uses the external files
        // dir, false the external cache dir. A non-empty dirName is then created under that base;
        // for example ("logs", false) gives <cache>/logs, while null or "" returns the base
        // itself.
        File baseDir = null;
        if (createOnInexist) {
            baseDir = FileUtils.getExternalFilesDir(context);
        } else {
            baseDir = FileUtils.getExternalCacheDir(context);
        }

        if (dirName != null && !"".equals(dirName)) {
            baseDir = new File(baseDir.toString() + "/" + dirName);
            // The mkdirs result is ignored, so an already existing folder is fine.
            baseDir.mkdirs();
        }
        return baseDir;
    }

    public static File resolveAppDirAlias(Context context, String dirName, boolean createOnInexist) {
        return resolveAppDir(context, dirName, createOnInexist);
    }


    public static File getExternalFilesDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 外存根路径
     *
     * @return
     */
    public static File getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 外存是否已挂载并可使用
     *
     * @return
     */
    public static Boolean isExternalStorageMounted() {
        // Compares only against MEDIA_MOUNTED, so read-only media counts as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 在外存根目录下创建文件，若文件同名时，覆盖旧文件。
     *
     * @param filePath
     * @return
     * @throws Exception
     */
    public static File createFileInExternal(String filePath) throws Exception {
        // filePath is relative to the external root; parent folders are not created, so
        // createNewFile throws an IOException when they are missing, and the throws clause passes
        // it to the caller.
        File dest = new File(getExternalStorageRoot() + "/" + filePath);
        if (dest.exists()) {
            dest.delete();
        }

        dest.createNewFile();

        return dest;
    }

    /**
     * 在外存根目录下创建文件夹
     *
     * @param filePath
     * @return
     */
    public static File createDirInExternal(String filePath) {
        File dest = new File(getExternalStorageRoot() + "/" + filePath);
        dest.mkdirs();
        return dest;
    }

    /**
     * 微课工程外存目录是否存在指定文件名文件
     *
     * @param filePath
     * @return
     */
    public static boolean existsInWeikeDir(String filePath) {
        return getWeikeFile(filePath).exists();
    }


    /**
     * 文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean fileExists(String filePath) {
        // Any exception, such as the NullPointerException the File constructor throws for a null
        // path, yields false.
        try {
            return new File(filePath).exists();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 应用程序目录是否存在指定文件名文件
     *
     * @param context
     * @param filePath
     * @return
     */
    public static boolean existsInDir(Context context, String filePath, String dirName, boolean createOnInexist) {
        // createOnInexist is passed through, so it selects the files or cache base as in
        // resolveAppDir, and dirName is created there even though this only checks for a file.
        File dir = FileUtils.resolveAppDirAlias(context, dirName, createOnInexist);
        return new File(dir.toString() + "/" + filePath).exists();
    }

    /**
     * 获取外存可用空间（单位：byte）
     */
    public static long getAvailableStorageBytes() {
        StatFs fs = new StatFs(getExternalStorageRoot().getPath());
        // blockSize is a long, so the product is computed in long and does not overflow int; for
        // example 1,000,000 available blocks of 4096 bytes give 4,096,000,000.
        long blockSize = fs.getBlockSize();
        return fs.getAvailableBlocks() * blockSize;
    }

    /**
     * 在后台线程删除文件，或删除文件夹及其中的文件（不含子文件夹）
     *
     * @param file
     */
    public static void deleteRecursively(final File file) {
        // Returns at once and deletes later on a new thread, so callers cannot tell when or
        // whether it finished. Only plain files directly inside a directory are removed, so the
        // final delete of the directory fails and leaves it when subfolders remain.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (file.exists()) {
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].isFile()) {
                                files[i].delete();
                            }
                        }
                        file.delete();
                    } else {
                        file.delete();
                    }
                }
            }
        }).start();
    }

    /**
     * 将已有文件保存为新文件
     *
     * @param context
     * @param oldPath
     * @param fileName
     */
    public static void saveFileToImages(final Context context, final String oldPath, final String fileName) {
        // The target is the shared image folder under the external root; copyFile reports the
        // result with a Toast.
        FileUtils.copyFile(context, oldPath, StoragePaths.imageDir, fileName);
    }

    /**
     * 将已有文件复制到新文件
     *
     * @param context
     * @param oldPath
     * @param newDir
     * @param newFileName
     */
    public static void copyFile(final Context context, final String oldPath, final String newDir, final String newFileName) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            File oldFile = new File(oldPath);
            // A missing source shows an error Toast and returns without creating the target or its
            // folder.
            if (!oldFile.exists()) {
                Toast.makeText(context, context.getString(R.string.select_file_error), Toast.LENGTH_SHORT).show();
                return;
            }

            inputStream = new FileInputStream(oldPath);//读入原文件

            //保存原到新文件
            File dir = new File(newDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String newPath = dir.getAbsolutePath() + "/" + newFileName;
            File newFile = new File(newPath);
            // Delete followed by createNewFile gives an empty target, so the append-mode stream
            // opened next still writes from the start.
            if (newFile.exists()) {
                newFile.delete();
            }

            newFile.createNewFile();

            fos = new FileOutputStream(newFile, true);

            int length = 0;
            // Copies in 400,000-byte chunks until read returns -1 at end of stream.
            byte[] buffer0 = new byte[4 * 100000];
            while ((length = inputStream.read(buffer0)) > 0) {
                fos.write(buffer0, 0, length);
            }
            // Streams are closed before the success Toast; the finally block closes them again,
            // and closeQuietly swallows any exception from that second close.
            fos.close();
            inputStream.close();
            Toast.makeText(context, context.getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening, creating or copying shows the save-error Toast, and a
            // partly written target stays where it is.
            Toast.makeText(context, context.getString(R.string.save_error), Toast.LENGTH_SHORT).show();
        } finally {
            closeQuietly(fos);
            closeQuietly(inputStream);
        }
    }

    /**
     * Null-safe close that drops exceptions, used in finally blocks where the stream may never
     * have been opened.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void clearFilesDir(Context context) {
        clearDirectory(context.getFilesDir());
    }


    public static void clearExternalCache(Context context) {
        // Clears only when external storage is mounted read-write.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes only the entries directly in the directory; File.delete fails on a non-empty
     * subfolder, so such folders and their contents stay. Exceptions are printed, not thrown.
     */
    public static void clearDirectory(File dirPath) {
        try {
            if (dirPath != null && dirPath.exists() && dirPath.isDirectory()) {
                // 清除文件目录
                File[] files = dirPath.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches against the full absolute path, so a string that also appears in the directory's own
     * path deletes every file; for example dir /x/cache with contains "cache" removes all of its
     * files.
     */
    public static void deleteFilesContaining(File dirPath, String contains) {
        try {
            if (dirPath != null && dirPath.exists() && dirPath.isDirectory()) {
                // 删除路径包含指定字符串的文件
                File[] files = dirPath.listFiles();
                for (File file : files) {
                    if (file.getAbsolutePath().contains(contains))
                        file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On read, onSuccess receives the file's contents; on write, it receives a fixed string.
     */
    public interface FileCallback {
        void onFailure();

        void onSuccess(String content);
    }

    /**
     * 保存文件 到微课工程目录下
     *
     * @param filePath
     * @param content
     * @param callback
     */
    public static void saveToWeikeFile(final String filePath, final String content, final FileCallback callback) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                // filePath is appended after the root and "norreza/weike/", so it may include
                // subfolders.
                String path = getExternalStorageRoot() + "/norreza/weike/" + filePath;
                boolean result = false;
                FileOutputStream fileOutputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    File file = new File(path);
                    // mkdirs on the full path creates the missing parent folders and also a folder
                    // named like the file; the delete below removes that empty folder, or an older
                    // file, so createNewFile can make a file there.
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    fileOutputStream = new FileOutputStream(file, true);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                    // getBytes uses the platform default charset, and readWeikeFile reads with the
                    // same default, so the two match on one device.
                    bufferedOutputStream.write(content.getBytes());
                    bufferedOutputStream.close();
                    fileOutputStream.close();

                    result = true;
                } catch (Exception e) {
                    result = false;
                } finally {
                    closeQuietly(bufferedOutputStream);
                    closeQuietly(fileOutputStream);
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // onPostExecute runs on the main thread, so the callback may update the UI;
                // callback is invoked without a null check.
                if (result)
                    callback.onSuccess("\u5199\u5165\u6210\u529f");
                else
                    callback.onFailure();
            }
        }.execute(new Void[0]);

    }

    /**
     * 获取微课工程目录下的文件
     *
     * @param filePath
     * @return
     */
    public static File getWeikeFile(String filePath) {
        // Builds the path only; nothing is created or checked.
        return new File(getExternalStorageRoot() + "/norreza/weike/" + filePath);
    }

    /**
     * 读取微课工程目录下的文件
     *
     * @param filePath
     * @param callback
     */
    public static void readWeikeFile(String filePath, FileCallback callback) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        FileInputStream inputStream = null;
        try {
            // Runs on the calling thread and calls back before returning; a missing file or any
            // read error reports onFailure.
            if (existsInWeikeDir(filePath)) {
                File file = getWeikeFile(filePath);
                StringBuffer sb = new StringBuffer();

                inputStream = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(inputStreamReader);

                String str;
                // Line breaks are dropped, so a file holding "a", newline, "b" comes back as "ab".
                while ((str = bufferedReader.readLine()) != null) {
                    sb.append(str);
                }

                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
                // If onSuccess itself throws, the catch below also calls onFailure, so one call
                // may see both callbacks.
                callback.onSuccess(sb.toString());
            } else {
                callback.onFailure();
            }
        } catch (Exception e) {
            callback.onFailure();
        } finally {
            closeQuietly(bufferedReader);
            closeQuietly(inputStreamReader);
            closeQuietly(inputStream);
        }
    }
}
