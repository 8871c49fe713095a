package cn.uc.paysdk.common.security;

import cn.uc.paysdk.common.utils.FileUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

public class StreamUtil {
    /**
     * Copies the reader to the writer until the reader ends.
     */
    public static void io(Reader in, Writer out) throws IOException {
        char[] buffer = new char[1024];
        int count;
        // read returns -1 only at the end, so a read of 0 chars keeps the loop going.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Flushes the writer but closes neither side; the caller owns both.
        out.flush();
    }

    /**
     * The whole stream as UTF-8 text.
     */
    public static String readText(InputStream in) throws IOException {
        // Always UTF-8, whatever the platform default.
        return new String(FileUtil.InputStreamTOByte(in), "UTF-8");
    }

    /**
     * Closes quietly; null is skipped.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
