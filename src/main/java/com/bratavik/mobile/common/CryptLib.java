package com.bratavik.mobile.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding encryption of short texts such as the stored login password. The 256-bit
 * key is the SHA-256 digest of the key string; the IV is the UTF-8 bytes of the IV string, cut or
 * zero-padded to 16 bytes. Cipher texts are Base64 without line breaks, so decrypt(encrypt(x, k,
 * iv), k, iv) gives x back.
 */
public class CryptLib {

    private static final String UTF_8 = "UTF-8";

    private final Cipher cipher;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String encrypt(String plainText, String key, String iv)
            throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), ivSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key, String iv)
            throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), ivSpec(iv));
        byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }

    private static SecretKeySpec secretKey(String key)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    private static IvParameterSpec ivSpec(String iv) throws UnsupportedEncodingException {
        byte[] source = iv.getBytes(UTF_8);
        byte[] bytes = new byte[16];
        System.arraycopy(source, 0, bytes, 0, Math.min(source.length, bytes.length));
        return new IvParameterSpec(bytes);
    }
}
