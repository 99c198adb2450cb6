/*
 * Abstract base for string encryption strategies. Subclasses implement encrypt and decrypt, and
 * can use the shared UTF-8 charset name and the Base64 helpers to convert between bytes and text.
 */
package com.melterio.yugu.goretail.utils;

/**
 * 加密算法策略
 */
public abstract class CipherStrategy {

    public final static String CHARSET = "UTF-8";

    /**
     * 加密
     */
    public abstract String encrypt(String content);

    /**
     * 解密
     */
    public abstract String decrypt(String content);


    /**
     * Base64解码
     */
    protected byte[] decodeConvert(String content){
        return Base64Utils.decode(content);
    }

    /**
     * Base64编码
     */
    protected String encodeConvert(byte[] content){
        return Base64Utils.encode(content);
    }


}
