/*
 * Writes the given downloader straight into the fragment's fileDownloader field, with no null
 * check.
 */
package com.ixretec.ixretec.ui.booking;

import app.file.transfer.FileDownloader;

public final class BookableSessionSetter {
  public static void setSessionStore(BookableFragment instance, FileDownloader fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }
}
