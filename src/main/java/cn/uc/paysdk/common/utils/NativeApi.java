/*
 * Declares the native entry points of the SDK's shared library: initialization, version, two pairs
 * of byte encode and decode calls, message writing, and token-based signing and validation. It
 * also provides Java helpers that stage files. copyFileFromAssets extracts an asset once,
 * getSoFullPath builds a path inside an app-private directory, and getLoadSDKPath picks a path
 * from the device's CPU ABI. Calling a native method throws UnsatisfiedLinkError unless a library
 * providing it has been loaded.
 */
package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.common.security.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeApi
{
    private static final String TAG = "";
    public static final String SDK_FILE_NAME = "";
    public static final String SO_FILE_NAME = "";
    public static final String SDK_FILE_PATH = "";

    public static native int Initialize(Context appContex, Bundle metaData, AssetManager assetManager, String dataPath);

    public static native String getVersion();

    public static native byte[] encode(byte[] binary);

    public static native byte[] decode(byte[] binary);
    
    public static native byte[] m9encode(byte[] binary);

    public static native byte[] m9decode(byte[] binary);

    public static native int writeMessage(String filename, String message, String filePath);

    /**
     * A sign and validate exchange uses one token for both calls, as LogUploadUtil does around its
     * HTTP request.
     */
    public static native byte[] signData(int token, byte[] inData, int version);

    public static native byte[] validData(int token, byte[] inData, int version);
    
    /**
     * A two-argument variant that LogUploadUtil calls only when the three-argument validData
     * cannot be linked.
     */
    public static native byte[] vaildData(int token, byte[] inData);

    public static boolean copyFileFromAssets(Context context, String srcFile, String dstFile)
    {
         InputStream inputStream = null;
         FileOutputStream outputStream = null;
        File file = new File(dstFile);
        // A destination that already exists with non-zero length counts as done and is never
        // rewritten, even if its content differs from the asset.
        if (file.exists() && file.length() > 0)
        {
            return true;
        }

        try
        {
            // The output file is created before the asset is opened. On any IOException, including
            // a missing asset, the partial file is deleted so that a later call does not take it
            // for a finished copy, and the method returns false.
            outputStream = new FileOutputStream(file);
            int byteread = 0;
            byte[] buffer = new byte[1024];
            inputStream = context.getAssets().open(srcFile);
            while ((byteread = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, byteread);
            }
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            file.delete();
        }
        finally
        {
            StreamUtil.close(outputStream);
            StreamUtil.close(inputStream);
        }
        return false;
    }

    public static String getSoFullPath(Context context)
    {
        // getDir creates the app-private directory if it is absent, so the returned path always
        // has an existing parent.
        String path = context.getDir("", Context.MODE_PRIVATE).getAbsolutePath();
        return path + File.separator + "";
    }

    public static String getLoadSDKPath()
    {
        String path = "" + File.separator + "" + File.separator + "";
        // The primary ABI reported by the device chooses the path. An empty value, or one matching
        // neither compared name, keeps the default path set above.
        String abi = Build.CPU_ABI;
        if (TextUtils.isEmpty(abi))
        {
            return path;
        }

        if (abi.trim().equalsIgnoreCase(""))
        {
            path = "" + File.separator + "" + File.separator + "";
        }
        else if (abi.trim().equalsIgnoreCase(""))
        {
            path = "" + File.separator + "" + File.separator + "";
        }

        return path;
    }
}
