// Stands in for a FragmentManager's menu provider (anonymous in the fragment library) under the name the code uses: a is its manager, whose t prepares the options menu.
package androidx.fragment.app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * onMenuClosed is not passed on, unlike the library's provider.
 */
public final class FragmentManagerMenuProvider implements MenuProvider {
    public final Manager a;

    public FragmentManagerMenuProvider(FragmentManager manager) {
        a = new Manager(manager);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        a.manager.dispatchCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        a.t(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return a.manager.dispatchOptionsItemSelected(item);
    }

    public static final class Manager {
        final FragmentManager manager;

        Manager(FragmentManager manager) {
            this.manager = manager;
        }

        public boolean t(Menu menu) {
            return manager.dispatchPrepareOptionsMenu(menu);
        }
    }
}
