/*
 * Checked exception without a message, built by create, marking a cancelled request.
 */
package com.melnemex.yabonet.exception;

/**
 * description ：标识请求Cancel
 */
public class YaboNetCancelException extends Exception {
    public static YaboNetCancelException create(){
        return  new YaboNetCancelException();
    }
}
