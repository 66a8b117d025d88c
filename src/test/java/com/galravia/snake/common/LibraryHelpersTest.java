/*
 * Tests the SDK's helper classes directly, without launching an activity. It covers hashing,
 * public-key encryption, device id lookup, the money type, resource and manifest lookups by name,
 * and values kept in storage.
 */
package com.galravia.snake.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5IsLowerCaseHex() {
        // The hash comes back as 32 lower-case hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", InfoUtil.MD5("abc"));
    }

    @Test
    public void encryptDataOpensWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // A fresh 1024-bit pair is made on each run. The public key is passed as Base64 text of
        // its encoded form.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        String sealed = InfoUtil.encryptData("order-42".getBytes(), publicKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // Decrypting with the matching private key under PKCS#1 padding must give back the plain
        // text.
        assertEquals("order-42", new String(cipher.doFinal(Base64.decode(sealed, Base64.DEFAULT))));
        // Text that is not a key gives null rather than an exception.
        assertNull(InfoUtil.encryptData("x".getBytes(), "not a key"));
    }

    @Test
    public void imeiIsEmptyWhenTheDeviceHasNone() {
        // The permission is granted first so that a missing permission cannot block the lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(null);
        // A device with no id gives an empty string, not null.
        assertEquals("", InfoUtil.getIMEI(context));
        shadowOf(telephony).setDeviceId("861234567890123");
        assertEquals("861234567890123", InfoUtil.getIMEI(context));
    }

    @Test
    public void moneyConvertsBetweenFenAndYuan() {
        // Yuan to fen multiplies by 100, so 6.5 gives 650. Fen to yuan divides by 100, so 1999
        // gives 19.99.
        assertEquals(650, MoneyAssistant.createFromRMBYuan(new BigDecimal("6.5")).valueOfRMBFen().intValue());
        assertEquals(new BigDecimal("19.99"), MoneyAssistant.createFromRMBFen(new BigDecimal(1999)).valueOfRMBYuan());
        // Two significant digits, half down: 2/3 is 0.67, 1/8 (0.125) is 0.12.
        assertEquals(new BigDecimal("0.67"), MoneyAssistant.createFromRMBFen(new BigDecimal(2))
                .divide(MoneyAssistant.createFromRMBFen(new BigDecimal(3))));
        assertEquals(new BigDecimal("0.12"), MoneyAssistant.createFromRMBFen(new BigDecimal(1))
                .divide(MoneyAssistant.createFromRMBFen(new BigDecimal(8))));
        // A share that does not end is kept to 34 digits; one that ends stays exact.
        assertEquals(new BigDecimal("33.33333333333333333333333333333333"),
                MoneyAssistant.createFromRMBFen(new BigDecimal(100)).divide(new BigDecimal(3)).valueOfRMBFen());
        // 650 / 4 = 162.5 ends, so it keeps its single decimal place.
        assertEquals(new BigDecimal("162.5"), MoneyAssistant.createFromRMBFen(new BigDecimal(650)).divide(new BigDecimal(4)).valueOfRMBFen());
    }

    @Test
    public void resourcesAndManifestAreLookedUpByName() {
        assertEquals("Snake", ResUtil.getStringID(context, "app_name"));
        // An unknown name gives 0, while a null context gives -1.
        assertEquals(0, ResUtil.getDimenID(context, "no_such_dimen"));
        assertEquals(-1, ResUtil.getLayoutID(null, "any"));
        assertEquals("com.galravia.snake.SnakeApplication", Config.getManifestMeta(context, "channel_application_listener"));
        // Missing metadata gives an empty string.
        assertEquals("", Config.getManifestMeta(context, "no_such_meta"));
    }

    @Test
    public void firstInstallAndTokenAreKept() {
        // Storage starts empty in each Robolectric test, so the first check reports a first
        // install.
        assertTrue(DataUtil.isFirstInstall(context));
        DataUtil.setInstalled(context);
        assertFalse(DataUtil.isFirstInstall(context));
        DataUtil.setSnakeToken(context, "t1");
        assertEquals("t1", DataUtil.getSnakeToken(context));
    }
}
