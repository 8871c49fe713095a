/*
 * Signs UTF-8 text and checks signatures over it, with keys supplied as Base64 key strings that
 * KeyLoader decodes. Signatures travel as Base64 text. Every exception, whether from key loading,
 * decoding or the signature engine, is replaced by an SDKError with code -258, so the cause is not
 * visible from the code.
 */
package cn.uc.paysdk.common.security;

import cn.uc.paysdk.face.commons.SDKError;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

public class SignUtil {
    public static final String EMPTY_STRING = "";

    public static String sign(String content, String privateKey)
            throws SDKError {
        String charset = "utf-8";
        try {
            // The key string must be Base64 PKCS#8 text; it is turned into bytes with the platform
            // default charset, which does not change plain Base64 characters.
            PrivateKey priKey = KeyLoader.loadPrivateKey(
                    "RSA",
                    new ByteArrayInputStream(privateKey.getBytes()));
            Signature signature = Signature.getInstance("");
            signature.initSign(priKey);
            // Both sign and verify encode the content as UTF-8, so a signature made here checks
            // out in verify only if the same text is passed.
            signature.update(content.getBytes(charset));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            throw new SDKError("Signature occur error!",
                    -258);
        }
    }

    public static boolean verify(String content, String signedString,
            String publicKey) throws SDKError {
        String charset = "utf-8";
        try {
            PublicKey pubKey = KeyLoader.loadPublicKey(
                    "",
                    new ByteArrayInputStream(publicKey.getBytes()));
            byte[] signed = Base64.decode(signedString);
            Signature signature = Signature.getInstance("");
            signature.initVerify(pubKey);
            signature.update(content.getBytes(charset));
            // A well-formed signature that does not match returns false; only failures while
            // loading the key, decoding the signature or running the engine become an SDKError.
            return signature.verify(signed);
        } catch (Exception e) {
            throw new SDKError("Verify data occur error!",
                    -258);
        }
    }
}
