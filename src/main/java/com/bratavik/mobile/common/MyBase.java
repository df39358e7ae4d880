/*
 * Base64 helpers built on Apache Commons Codec that remove '=' from both input and output. Null or
 * empty input returns an empty string. Text is turned into bytes with the platform default
 * charset.
 */
package com.bratavik.mobile.common;

import org.apache.commons.codec.binary.Base64;

public class MyBase {
    public static void main(String[] args) {
        String data = "MDIwMS8wMDUwMDI4LzAwMS8wMDEwLzAwNg==";

        byte[] text = data.getBytes();
    }

    public static String decode(String message){
        String result = "";
        if ((message != null) && (!message.equals(""))){
            // Padding is removed before decoding, and any '=' in the decoded text is removed too.
            byte[] ba = message.replaceAll("=","").getBytes();
            byte[] ba4 = Base64.decodeBase64(ba);
            result = new String(ba4); result = result.replaceAll("=","");
            System.out.println("2EEEEEEEEEEEEEEEEE>>decode:" + result);
        }
        return result;
    }

    public static String encode(String message){
        String result = "";
        if ((message != null) && (!message.equals(""))){
            // Example: "ab" encodes to "YWI=" and is returned as "YWI"; any '=' in the message
            // itself is lost before encoding.
            byte[] ba = message.replaceAll("=","").getBytes();
            byte[] ba2 = Base64.encodeBase64(ba);
            result = new String(ba2); result = result.replaceAll("=","");
        }
        return result;
    }


}
