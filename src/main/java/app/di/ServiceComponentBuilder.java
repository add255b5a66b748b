package app.di;

/**
 * Builder of di.ServiceComponent, as Hilt generates it.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    @Override
    ServiceComponentBuilder service(android.app.Service arg);

    @Override
    di.ServiceComponent build();
}
