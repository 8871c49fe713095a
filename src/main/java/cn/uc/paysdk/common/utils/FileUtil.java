/*
 * File-system helpers: recursive delete, move by rename, overwriting an existing file, reading a
 * file as text or as Base64, a hex digest of a file, and draining a stream into a byte array. Most
 * methods print and swallow errors and report them through the return value (false, an empty
 * string or null), so callers test results instead of catching. InputStreamTOByte is the exception
 * and lets IOException through. Streams opened here are closed in finally blocks through
 * StreamUtil.close.
 */
package cn.uc.paysdk.common.utils;

import android.text.TextUtils;

import cn.uc.paysdk.common.security.Base64;
import cn.uc.paysdk.common.security.StreamUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtil
{
    /**
     * Works depth-first: a directory's children are deleted before the directory itself, because
     * File.delete fails on a non-empty directory. A null or missing path returns quietly, and
     * failed deletions are not reported.
     */
    public static void delete(String strFileName)
    {
        if (strFileName == null)
        {
            return;
        }
        File myFile = new File(strFileName);
        if (!myFile.exists())
        {
            return;
        }
        if (myFile.isDirectory())
        {
            File[] files = myFile.listFiles();
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    delete(files[i].toString());
                }
            }
        }
        myFile.delete();
        return;
    }

    /**
     * Creates missing parent directories of the destination, removes any existing destination
     * (recursively if it is a directory), then renames. The result is true only when renameTo
     * succeeds, and renameTo may fail across file systems, so a move between mount points can
     * return false.
     */
    public static boolean moveFile(String strSrcFileName, String strDestFileName)
    {
        boolean bRet = false;
        try
        {
            File file = new File(strSrcFileName);
            if (file.exists())
            {
                File destParent = new File(strDestFileName).getParentFile();
                if (!destParent.exists())
                {
                    destParent.mkdirs();
                }
                if (destParent.exists())
                {
                    FileUtil.delete(strDestFileName);
                    bRet = file.renameTo(new File(strDestFileName));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bRet;
    }
    
    /**
     * Only overwrites a file that already exists; a missing file returns false rather than being
     * created. The whole array is written in one call, replacing the old content.
     */
    public static boolean writeFile(File file, byte[] data)
    {
        if (file == null || !file.exists() || data == null)
        {
            return false;
        }
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(file);
            fos.write(data);
            return true;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtil.close(fos);
        }
        return false;
    }

    // 读取文件
    public static String readFile2String(String strFileName)
    {
        if (TextUtils.isEmpty(strFileName))
        {
            return "";
        }

        String strResult = "";
        File file = new File(strFileName);

        if (file.exists())
        {
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new FileReader(file));
                String line;
                StringBuilder resultBuilder = new StringBuilder();
                // readLine drops line terminators and nothing is added back, so a file holding
                // "a", newline, "b" comes back as "ab". A missing file or an IOException yields an
                // empty string.
                while ((line = reader.readLine()) != null)
                {
                    resultBuilder.append(line);
                }
                strResult = resultBuilder.toString();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                StreamUtil.close(reader); // 关流
            }
        }
        return strResult;
    }

    public static String readbyteFiletoString(String filename)
    {
        String contentStr = "";
        if (TextUtils.isEmpty(filename))
        {
            return "";
        }

        File file = new File(filename);
        if (file.exists())
        {
            // The buffer is sized from file.length() cast to int and filled with a single read
            // call. Its bytes are then Base64-encoded. A missing file or an IOException gives an
            // empty string.
            byte[] buffer = new byte[(int) file.length()];
            BufferedInputStream inputStream = null;
            try
            {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                inputStream.read(buffer, 0, buffer.length);

                inputStream.close();
                contentStr = Base64.encode(buffer);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                StreamUtil.close(inputStream);
            }
        }
        return contentStr;
    }

    public static String fileToMD5(String filename)
    {
        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(filename);
            byte[] buffer = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("");
            int numRead = 0;

            // Reads until read returns -1; only positive counts are fed to the digest.
            while (numRead != -1)
            {
                numRead = inputStream.read(buffer);
                if (numRead > 0)
                {
                    md5.update(buffer, 0, numRead);
                }
            }

            byte[] md5Bytes = md5.digest();

            StringBuilder hexValue = new StringBuilder();
            hexValue.setLength(0);

            for (int i = 0; i < md5Bytes.length; i++)
            {
                // Masking with 0xff turns the signed byte into 0..255. Values below 16 get a
                // leading '0', so each byte always yields two hex characters: 0x0A gives "0a" and
                // -1 gives "ff". Any exception, including a missing file, returns null.
                int val = md5Bytes[i] & 0xff;

                if (val < 16)
                {
                    hexValue.append('0');
                }
                hexValue.append(Integer.toHexString(val));
            }

            return hexValue.toString();
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            StreamUtil.close(inputStream);
        }
    }

    /**
     * A null argument is skipped, and an IOException from close is printed rather than thrown.
     */
    public static void closeCloseable(Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies in 1024-byte chunks until end of stream. It does not close the stream, which stays
     * owned by the caller.
     */
    public static byte[] InputStreamTOByte(InputStream in) throws IOException
    { 
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(); 
        byte[] data = new byte[1024]; 
        int count = -1; 
        while((count = in.read(data,0,1024)) != -1) 
            outStream.write(data, 0, count); 
        return outStream.toByteArray(); 
    } 
}
