/*
 * Exercises the pay SDK's common helpers under Robolectric. It covers RSA keys round-tripping
 * through Base64 and KeyLoader, signing and verifying that both end in an SDKError, file writing,
 * reading, moving and deleting, batch log upload gated on the active network, host extraction from
 * URLs, and copying an app asset to a file. Each test is independent: files go into a fresh
 * TemporaryFolder, and the upload test first sets the static CommonVars.context to the test
 * application.
 */
package cn.uc.paysdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import cn.uc.paysdk.common.security.Base64;
import cn.uc.paysdk.common.security.KeyLoader;
import cn.uc.paysdk.common.security.SignUtil;
import cn.uc.paysdk.common.utils.FileUtil;
import cn.uc.paysdk.common.utils.LogUploadUtil;
import cn.uc.paysdk.common.utils.NativeApi;
import cn.uc.paysdk.face.commons.SDKError;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so no test sees
     * another test's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Wraps a string as a UTF-8 byte stream, the input form the KeyLoader methods take.
     */
    private static ByteArrayInputStream text(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void keyLoaderLoadsAnRsaKeyPairAndSignUtilEndsInItsErrorHere() throws Exception {
        // A new key pair is generated on each run with the provider's default size, so the test
        // holds no stored key material.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The public key stays one Base64 line, while the private key gets a newline after every
        // 64 characters, so loadPrivateKey is expected to accept line breaks.
        String publicKey = Base64.encode(pair.getPublic().getEncoded());
        // A PEM-like body, broken into lines.
        String privateKey = Base64.encode(pair.getPrivate().getEncoded()).replaceAll("(.{64})", "$1\n");
        // Equality with the generated keys shows that both encodings load back to the same keys.
        assertEquals(pair.getPublic(), KeyLoader.loadPublicKey("RSA", text(publicKey)));
        assertEquals(pair.getPrivate(), KeyLoader.loadPrivateKey("RSA", text(privateKey)));

        // The signature's algorithm names are hidden strings.
        try {
            // With a key that loads correctly, sign is still expected to fail, and its code is
            // pinned at -258.
            SignUtil.sign("order=1", privateKey);
            fail();
        } catch (SDKError e) {
            assertEquals(-258, e.getCode());
        }
        try {
            // verify is expected to fail with the same code as sign, so the short signature value
            // passed here is never checked.
            SignUtil.verify("order=1", "c2ln", publicKey);
            fail();
        } catch (SDKError e) {
            assertEquals(-258, e.getCode());
        }
    }

    @Test
    public void fileUtilWritesReadsMovesAndDeletes() throws Exception {
        File file = tmp.newFile("a.txt");
        // The content holds a newline, and readFile2String gives "line1line2", so lines are joined
        // with no separator.
        assertTrue(FileUtil.writeFile(file, "line1\nline2".getBytes(StandardCharsets.UTF_8)));
        assertEquals("line1line2", FileUtil.readFile2String(file.getPath()));
        // readbyteFiletoString returns the raw bytes Base64-encoded, with the newline kept.
        assertEquals(Base64.encode("line1\nline2".getBytes(StandardCharsets.UTF_8)),
                FileUtil.readbyteFiletoString(file.getPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtil.InputStreamTOByte(new ByteArrayInputStream(new byte[]{1, 2, 3})));

        // The parent folders new/dir do not exist yet, so moveFile has to create them.
        File moved = new File(tmp.getRoot(), "new/dir/b.txt");
        assertTrue(FileUtil.moveFile(file.getPath(), moved.getPath()));
        assertFalse(file.exists());
        assertEquals("line1line2", FileUtil.readFile2String(moved.getPath()));
        // Moving the same source a second time, now missing, gives false rather than an exception.
        assertFalse(FileUtil.moveFile(file.getPath(), moved.getPath()));

        // delete removes the folder together with the folder and file inside it.
        FileUtil.delete(new File(tmp.getRoot(), "new").getPath());
        assertFalse(new File(tmp.getRoot(), "new").exists());
        // Reading a file that no longer exists gives the empty string, not an exception.
        assertEquals("", FileUtil.readFile2String(moved.getPath()));
    }

    @Test
    public void logUploadNeedsANetworkAndAnEmptyLogIsDone() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        CommonVars.context = app;
        // Robolectric's default active network is present here, and an empty batch reports
        // success.
        assertTrue(LogUploadUtil.postLogToRemoteServerByBatch("http://localhost:1/log", ""));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same empty batch gives false, so the network check decides
        // before the log's emptiness does.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(LogUploadUtil.postLogToRemoteServerByBatch("http://localhost:1/log", ""));

        // An explicit port is kept, and without one only the host is returned; the scheme and path
        // are dropped in both cases.
        assertEquals("logs.example:8080", LogUploadUtil.getHostNameAndPort("http://logs.example:8080/up"));
        assertEquals("logs.example", LogUploadUtil.getHostNameAndPort("https://logs.example/up"));
    }

    @Test
    public void nativeApiCopiesAnAssetOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File copy = new File(tmp.getRoot(), "config.copy");
        // The copied asset is the config.properties that the channel tests also read their ad slot
        // ids from.
        assertTrue(NativeApi.copyFileFromAssets(app, "config.properties", copy.getPath()));
        String copied = new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8);
        assertTrue(copied.contains("adbannerposid=banner-0001"));

        // After the copy is overwritten with "kept", a second copy still returns true but leaves
        // the file unchanged, so an existing target is not replaced.
        Files.write(copy.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        assertTrue(NativeApi.copyFileFromAssets(app, "config.properties", copy.getPath()));
        assertEquals("kept", FileUtil.readFile2String(copy.getPath()));
        // An asset that does not exist gives false.
        assertFalse(NativeApi.copyFileFromAssets(app, "missing.bin", new File(tmp.getRoot(), "m").getPath()));
    }
}
