package com.ixretec.ixretec.ui.storeban;

/**
 * Assigns the given FileDownloader straight into ViewStorebanFragment's field.
 */
public final class ViewStorebanBinder {
    public static void bind(ViewStorebanFragment target, app.file.transfer.FileDownloader value) {
        target.fileDownloader = value;
    }
}
