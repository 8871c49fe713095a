/*
 * Turns stream input into Java security objects: a certificate via CertificateFactory, a public
 * key from Base64 text holding an X.509 (SubjectPublicKeyInfo) encoding, or a private key from
 * Base64 text holding a PKCS#8 encoding. The three methods keep no state and do not depend on each
 * other. Any exception from the factories, the stream read or the Base64 decoding reaches the
 * caller unchanged.
 */
package cn.uc.paysdk.common.security;

import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class KeyLoader
{
    public static Certificate loadCertificate(InputStream in) throws Exception
    {
        try
        {
            CertificateFactory cf = CertificateFactory.getInstance("");
            return cf.generateCertificate(in);
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    
    public static PublicKey loadPublicKey(String algorithm, InputStream in) throws NoSuchAlgorithmException, Exception
    {
        try
        {
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            StringWriter writer = new StringWriter();
            // The whole stream is read as characters into memory before decoding, so the stream
            // must hold only the Base64 key text; the stream is read with the platform default
            // charset.
            StreamUtil.io(new InputStreamReader(in), writer);
            byte[] keyBytes = Base64.decode(writer.toString());
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            return keyFactory.generatePublic(spec);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    
    public static PrivateKey loadPrivateKey(String algorithm, InputStream in) throws NoSuchAlgorithmException, Exception
    {
        // A null stream or a null or empty algorithm returns null instead of throwing, so callers
        // must check for null before using the key.
        if (in == null || TextUtils.isEmpty(algorithm))
        {
            return null;
        }
        
        try
        {
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            String privateKey = StreamUtil.readText(in);
            byte[] keyBytes = Base64.decode(privateKey);
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
            return keyFactory.generatePrivate(spec);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
