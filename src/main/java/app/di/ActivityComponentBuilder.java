package app.di;

/**
 * Builder of di.ActivityComponent, as Hilt generates it.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    ActivityComponentBuilder activity(android.app.Activity arg);

    @Override
    di.ActivityComponent build();
}
