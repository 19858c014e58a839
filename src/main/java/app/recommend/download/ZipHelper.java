/*
 * Extracts zip archives to disk: from an app asset on a pool thread, reporting through
 * ZipCallback, or from a file synchronously, returning a boolean. Both rewrite each entry name
 * first, by substring replacement or by swapping the leading folder. Every output path is resolved
 * through entryFile, which throws for names that canonicalize outside the base directory. Each
 * file entry is then copied in 1 KB chunks. The static listener is read only by getListener;
 * extractAssetZip reports through its own parameter of the same name.
 */
package app.recommend.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lu.base.BaseApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.stat.ThreadPoolHelper;
import app.util.Logger;

public class ZipHelper {

    public interface ZipCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Shared by the whole class; inside extractAssetZip the parameter of the same name hides it.
     */
    public static ZipCallback listener;

    public static void extractAssetZip(final Context context, final String assetFileName, final String from,
                                       final String to, final String outputPath, final ZipCallback listener) {

        // Work runs on the shared pool, so onSuccess and onFailure are called on that pool thread,
        // not the UI thread.
        ThreadPoolHelper.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                ZipInputStream zipIns = null;
                FileOutputStream fos = null;
                try {
                    boolean needReplace = false;
                    // Renaming applies only when both names are non-empty, and the next check also
                    // skips it when they are equal.
                    if(from != null && to != null && from.length() > 0 && to.length() > 0) {
                        needReplace = true;
                    }
                    zipIns = new ZipInputStream(context.getAssets().open(assetFileName));
                    ZipEntry zipEntry;
                    while ((zipEntry = zipIns.getNextEntry()) != null) {
                        String zipEntryName = zipEntry.getName();
                        if(needReplace && !from.equals(to)) {
                            // A literal replacement of every occurrence: from "bg" to "bg2" turns
                            // "bg/bg.png" into "bg2/bg2.png".
                            zipEntryName = zipEntryName.replace(from, to);
                        }
                        // 文件夹(需要去掉文件夹名 最后的"/")
                        if (zipEntry.isDirectory()) {
                            // Removes the final character, e.g. "anim/" becomes "anim";
                            // isDirectory was judged on the original entry name.
                            zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
                            // 控制台输出: 文件夹名
                            if(BaseApplication.isInitialized()){
                                Logger.info("解压动态背景 文件夹名："+zipEntryName);
                            }

                            // outputPath is joined to the name with no separator, so it needs a
                            // trailing one: "/data/x/" + "anim" gives "/data/x/anim".
                            entryFile(outputPath, zipEntryName).mkdirs();
                        } else {
                            File file = entryFile(outputPath, zipEntryName);
                            // 控制台输出: 文件目录
                            if(BaseApplication.isInitialized()){
                                Logger.info("解压动态背景 文件目录："+file.getPath());
                            }

                            // Parent folders are created here in case the entry's directory entry
                            // did not come earlier in the archive.
                            if (!file.exists()) {
                                // 创建该文件所在的文件夹
                                file.getParentFile().mkdirs();
                                file.createNewFile();
                            }
                            // A new stream for each file entry, closed after the entry; the
                            // finally block covers the one left open by an exception.
                            fos = new FileOutputStream(file);
                            byte[] b = new byte[1024];
                            int i = 0;
                            // ZipInputStream returns -1 at the end of the current entry, not at
                            // the end of the archive.
                            while ((i = zipIns.read(b)) != -1) {
                                fos.write(b, 0, i);
                                fos.flush();
                            }
                            fos.close();
                        }
                    }
                    zipIns.close();

                    // Called only after every entry is written and the stream is closed.
                    if(listener != null) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    if(BaseApplication.isInitialized()){
                        e.printStackTrace();
                    }
                    if(listener != null) {
                        listener.onFailure();
                    }
                } finally {
                    closeQuietly(fos);
                    closeQuietly(zipIns);
                }
            }
        });
    }

    public static boolean extractZipFile(String filePathAndName, String storageDirectory, String thumbnailName) {
        ZipInputStream zipIns = null;
        FileOutputStream fos = null;
        try {
            zipIns = new ZipInputStream(new FileInputStream(filePathAndName));
            ZipEntry zipEntry;
            while ((zipEntry = zipIns.getNextEntry()) != null) {
                String zipEntryName = zipEntry.getName();
                // Everything up to the first "/" is replaced by thumbnailName: "theme/a.png" with
                // "t1/" becomes "t1/a.png". A name without "/" gets index -1 and is prefixed
                // whole.
                zipEntryName = thumbnailName + zipEntryName.substring(zipEntryName.indexOf("/") + 1, zipEntryName.length());
                // 文件夹(需要去掉文件夹名 最后的"/")
                if (zipEntry.isDirectory()) {
                    // Whether a directory survives depends on thumbnailName: "theme/" with "t1/"
                    // gives "t1/" and is kept as "t1", but with "t1" it gives "t1" and is skipped.
                    if (!zipEntryName.endsWith("/")) {
                        continue;
                    }
                    zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);

                    entryFile(storageDirectory, zipEntryName).mkdirs();
                } else {
                    // 控制台输出: 文件目录
                    if(BaseApplication.isInitialized()){
                        // 控制台输出: 文件目录
                        Log.e("ZIP", storageDirectory + File.separator + zipEntryName);
                    }

                    File file = entryFile(storageDirectory, zipEntryName);
                    if (!file.exists()) {
                        // 创建该文件所在的文件夹
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }

                    fos = new FileOutputStream(file);
                    byte[] b = new byte[1024];
                    int i = 0;
                    while ((i = zipIns.read(b)) != -1) {
                        fos.write(b, 0, i);
                        fos.flush();
                    }
                    fos.close();
                }
            }
            zipIns.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fos);
            closeQuietly(zipIns);
        }
        return true;
    }

    /**
     * 消息 1 回调 onSuccess，消息 2 回调 onFailure
     */
    static {
        // new Handler() binds to the Looper of the thread that first initializes this class and
        // throws if that thread has none.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if(getListener() != null) {
                            getListener().onSuccess();
                        }
                        return;
                    case 2:
                        if(getListener() != null) {
                            getListener().onFailure();
                        }
                        return;
                    default:
                        return;
                }
            }
        };
    }

    public static ZipCallback getListener() {
        return listener;
    }

    /**
     * A second close on streams already closed inside the loops does nothing for these stream
     * classes.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private static File entryFile(String prefix, String entryName) throws IOException {
        // String.valueOf makes a null prefix the text "null" instead of throwing.
        String p = String.valueOf(prefix);
        File file = new File(p + entryName);
        File base;
        // With an empty prefix, entries resolve against the working directory.
        if (p.length() == 0) {
            base = new File(".");
        } else if (p.endsWith("/") || p.endsWith(File.separator)) {
            base = new File(p);
        } else {
            // Otherwise the prefix is a name stem and its parent folder is the base: "/data/x/pre"
            // + "a.png" gives "/data/x/prea.png", checked against "/data/x".
            base = new File(p).getAbsoluteFile().getParentFile();
        }
        String basePath = base.getCanonicalPath();
        // The trailing separator stops "/data/x" from also admitting a sibling such as
        // "/data/xy/f".
        String baseDir = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        // For example an entry "../../f" canonicalizes above the base and is rejected with
        // IOException.
        if (!filePath.equals(basePath) && !filePath.startsWith(baseDir)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return file;
    }
}
