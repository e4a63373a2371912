package app.support;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chat.ViewIds;

import app.nativelib.NativeLibraryEntry;
import app.nativelib.NativeLibraryHandler;
import app.nativelib.SplitApk;
import app.startup.ViewBindings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * handle needs layoutProvider to be a Set<File>, rootProvider a SplitApk and messageProvider a
 * ZipFile. bind fills these fields with views instead.
 */
public final class ErrorBinding implements NativeLibraryHandler {
  public final Object layoutProvider;
  public final Object rootProvider;
  public final Object messageProvider;

  public ErrorBinding(Object layoutProvider, Object rootProvider, Object messageProvider) {
    this.layoutProvider = layoutProvider;
    this.rootProvider = rootProvider;
    this.messageProvider = messageProvider;
  }

  public static ErrorBinding bind(View root) {
    LinearLayout layout = (LinearLayout) root;
    int id = ViewIds.message;
    TextView message = (TextView) ViewBindings.findChildViewById(root, id);
    if (message == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout fills both layoutProvider and rootProvider.
    return new ErrorBinding(layout, layout, message);
  }

  // 记录目标文件；文件尚不存在时，从 APK 中解出本地库
  @Override
  public void handle(NativeLibraryEntry lib, File dstFile, boolean isBuildTools) throws IOException {
    ((Set<File>) this.layoutProvider).add(dstFile);
    // When isBuildTools is true, only the destination is recorded in the set and nothing is
    // extracted.
    if (isBuildTools) {
      return;
    }
    String package_name = ((SplitApk) this.rootProvider).splitId();
    File base_file = ((SplitApk) this.rootProvider).apkFile();
    ZipEntry zipFileEntry = lib.entry;
    Log.i("SplitCompat", String.format("NativeLibraryExtractor: split '%s' has native library '%s' that does not exist; extracting from '%s!%s' to '%s'", package_name, lib.name, base_file.getAbsolutePath(), zipFileEntry.getName(), dstFile.getAbsolutePath()));
    ZipFile baseApkFile = (ZipFile) this.messageProvider;
    ZipEntry entryToExtract = zipFileEntry;
    File dstLibFile = dstFile;
    byte[] extractIntoBuffer = new byte[4096];
    // An existing file is removed so the library is written fresh, not appended to or partly
    // overwritten.
    if (dstLibFile.exists()) {
      dstLibFile.delete();
    }
    InputStream in = baseApkFile.getInputStream(entryToExtract);

    try {
      FileOutputStream out = new FileOutputStream(dstLibFile);
      try {
        // Write permission is cleared after the stream is open, so the copy below still succeeds
        // through that stream.
        dstLibFile.setWritable(false, true);
        dstLibFile.setWritable(false, false);
        int numBytesRead;
        // read returns -1 at the end of the entry, which ends the loop. Bytes are copied in
        // 4096-byte chunks.
        while((numBytesRead = in.read(extractIntoBuffer)) > 0) {
          out.write(extractIntoBuffer, 0, numBytesRead);
        }
      } catch (Throwable writeError) {
        try {
          out.close();
        } catch (Throwable ignored) {
        }
        throw writeError;
      }
      out.close();
    } catch (Throwable extractError) {
      // The input stream is closed on any failure. Its close errors are suppressed so the
      // extraction error propagates.
      if (in != null) {
        try {
          in.close();
        } catch (Throwable ignored) {
        }
      }

      throw extractError;
    }

    // On success, out is already closed before in is closed.
    in.close();
  }
}
