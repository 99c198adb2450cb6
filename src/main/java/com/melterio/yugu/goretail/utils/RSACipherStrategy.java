package com.melterio.yugu.goretail.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) over CipherStrategy. Keys are read as PEM or bare Base64: the public
 * key as X.509 SubjectPublicKeyInfo ("BEGIN PUBLIC KEY"), the private key as PKCS#8
 * ("BEGIN PRIVATE KEY"). encrypt uses the public key and gives Base64 text; decrypt takes that text
 * and uses the private key. Content longer than one RSA block is split into blocks.
 */
public class RSACipherStrategy extends CipherStrategy {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int PADDING_BYTES = 11;

    private PublicKey publicKey;
    private PrivateKey privateKey;

    public void initPublicKey(InputStream in) throws IOException {
        try {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(readKey(in)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("invalid RSA public key", e);
        }
    }

    public void initPrivateKey(InputStream in) throws IOException {
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(readKey(in)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("invalid RSA private key", e);
        }
    }

    /** The Base64 body of a PEM (or bare Base64) key, decoded. */
    private static byte[] readKey(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            StringBuilder body = new StringBuilder();
            for (String line : out.toString(CHARSET).split("\\r?\\n")) {
                if (!line.startsWith("-----")) body.append(line.trim());
            }
            return Base64Utils.decode(body.toString());
        }
    }

    /** Public-key encryption; null when no public key is loaded or encryption fails. */
    @Override
    public String encrypt(String content) {
        if (publicKey == null || content == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int block = keyBytes(publicKey) - PADDING_BYTES;
            return encodeConvert(run(cipher, content.getBytes(StandardCharsets.UTF_8), block));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Private-key decryption of encrypt's output; null when no private key or it fails. */
    @Override
    public String decrypt(String content) {
        if (privateKey == null || content == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] plain = run(cipher, decodeConvert(content), keyBytes(privateKey));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static int keyBytes(Object key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] run(Cipher cipher, byte[] data, int blockSize) throws GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            int length = Math.min(blockSize, data.length - offset);
            byte[] chunk = cipher.doFinal(data, offset, length);
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
