package app.di;

/**
 * Builder of di.FragmentComponent, as Hilt generates it.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    @Override
    FragmentComponentBuilder fragment(androidx.fragment.app.Fragment arg);

    @Override
    di.FragmentComponent build();
}
