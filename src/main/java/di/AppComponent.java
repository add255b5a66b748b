package di;

import com.ixretec.ixretec.App;

/**
 * The application's injector, as BaseApplication keeps it in App.appComponent; SingletonComponent
 * implements it.
 */
public interface AppComponent {
    void inject(App app);
}
