/*
 * Finds the token of the host whose domain matches the one given. It then signs the API path with
 * that token through the native Encryption call and trims the result.
 */
package com.common.utils;

import android.text.TextUtils;

import com.common.entity.Host;
import com.common.manager.PreInfoMananger;
import com.elvavo.Encryption;
import com.tallenor.framework.YaboLib;

import java.util.List;

public class UrlMd5CCUtil {

  public static String getApiAuth(String domain, String api_path) {
    String appToken = "";
    List<Host> baseUrls = PreInfoMananger.getInstance().getHostList();
    // Every host is checked, so if several share the domain, the last match's token wins.
    for (Host baseUrl : baseUrls) {
      if (TextUtils.equals(domain, baseUrl.domain)) {
        appToken = baseUrl.token;
      }
    }
    // No matching host, or a match with an empty token, gives an empty string and the native code
    // is not called.
    if (TextUtils.isEmpty(appToken)) {
      return "";
    }
    return Encryption.getApiAuth(YaboLib.getApp(), api_path, appToken).trim();
  }
}
