/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: a load error (the app reads nothing from it). */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
