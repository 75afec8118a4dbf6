/*
 * Checks AesEncodeUtil's encrypt and decrypt using its own key. The tests cover a round trip, the
 * same output for the same input, the result for null or empty cipher text, and the two ways a
 * wrong key fails, chosen by decrypt's third argument.
 */
package com.ty.allgame.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesEncodeUtilTest {

    @Test
    public void storedPasswordDecryptsBack() throws Exception {
        // Spaces and Chinese characters check that multibyte text survives the round trip.
        String cipher = AesEncodeUtil.encrypt(AesEncodeUtil.key, "pass word 密码 123");
        assertNotEquals("pass word 密码 123", cipher);
        assertEquals("pass word 密码 123", AesEncodeUtil.decrypt(AesEncodeUtil.key, cipher, false));
    }

    @Test
    public void sameTextSameCipher() throws Exception {
        // ECB without an iv: the stored value for a password never changes
        assertEquals(AesEncodeUtil.encrypt(AesEncodeUtil.key, "abc123"), AesEncodeUtil.encrypt(AesEncodeUtil.key, "abc123"));
    }

    @Test
    public void nothingStoredGivesEmptyText() throws Exception {
        // Null and empty cipher text both give an empty string, not null.
        assertEquals("", AesEncodeUtil.decrypt(AesEncodeUtil.key, null, false));
        assertEquals("", AesEncodeUtil.decrypt(AesEncodeUtil.key, "", false));
    }

    @Test
    public void wrongKeyFailsLoudlyOrQuietly() throws Exception {
        String cipher = AesEncodeUtil.encrypt(AesEncodeUtil.key, "abc123");
        // The wrong key has the same 32-character length, so the failure comes from the key's
        // value, not its size.
        String otherKey = "0123456789abcdef0123456789abcdef";
        // With true, a failed decrypt returns null. With false, as below, it must throw.
        assertNull(AesEncodeUtil.decrypt(otherKey, cipher, true));
        try {
            AesEncodeUtil.decrypt(otherKey, cipher, false);
            fail("a wrong key must not decrypt");
        } catch (Exception expected) {
        }
    }
}
