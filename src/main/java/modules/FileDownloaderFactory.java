/*
 * Hands out the FileDownloader that AppModule.provideAppComponent builds for the application; a
 * null from it throws NullPointerException rather than entering the graph.
 */
package modules;

import android.app.Application;

import app.di2.AppModule;
import app.file.transfer.FileDownloader;

import dagger.internal.Preconditions;

/**
 * Provides FileDownloader from AppModule.provideAppComponent, as Hilt's generated factory does.
 */
public final class FileDownloaderFactory {
  private FileDownloaderFactory() {}

  public static FileDownloader provide(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppComponent(app));
  }
}
