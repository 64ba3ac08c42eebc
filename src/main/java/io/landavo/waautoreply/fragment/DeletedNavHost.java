package io.landavo.waautoreply.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import io.landavo.waautoreply.R;

/**
 * DeletedChat's navigation host. Its graph (the kept chats, where it starts, and the kept media)
 * is built here, as the resource compiler in use takes no navigation resources.
 */
public class DeletedNavHost extends NavHostFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavController controller = getNavController();
        NavigatorProvider provider = controller.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.setId(R.id.deleted_nav);
        graph.addDestination(destination(provider, R.id.deletedChat, MessageFragment.class, R.string.deleted_chats));
        graph.addDestination(destination(provider, R.id.deletedMedia, MediaFragment.class, R.string.deleted_media));
        graph.setStartDestination(R.id.deletedChat);
        controller.setGraph(graph);
    }

    private FragmentNavigator.Destination destination(NavigatorProvider provider, int id, Class<?> fragment, int label) {
        FragmentNavigator.Destination destination =
                new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        destination.setId(id);
        destination.setClassName(fragment.getName());
        destination.setLabel(getString(label));
        return destination;
    }
}
