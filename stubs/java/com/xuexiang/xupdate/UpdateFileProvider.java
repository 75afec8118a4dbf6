/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: the library's own FileProvider (authority "<package>.fileprovider", declared in the app's manifest since this build merges no library manifests) through which UpdateManager hands the downloaded APK to the installer. */
package com.xuexiang.xupdate;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
