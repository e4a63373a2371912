/*
 * Base fragment that builds its view model from the subclass's type argument, connects the model's
 * loading, dismiss, error and toast LiveData to observers in this package, and can register with
 * EventBus. onViewCreated sets the order: model creation, setupData, observers, setupViews, then
 * loadData. So setupData runs before any view work, and views exist before data loading starts.
 * The loading dialog is created lazily and shared with DialogDismissObserver through the public
 * field.
 */
package app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.LoadingDialog;
import app.viewmodel.LoadingViewModel;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends LoadingViewModel> extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public LoadingDialog retryDialog;
    public String title = "";
    public T viewModel;
    public LoadingDialog loadingDialog;
    /**
     * Subclasses must set this before onViewCreated for registration to happen. Changing it after
     * registering makes onDestroyView skip the matching unregister.
     */
    public boolean eventBusEnabled = false;

    @Override
    public void onDestroyView() {
        // Uses the same flag as the register call in onViewCreated, so unregister only happens
        // when registration did.
        if (this.eventBusEnabled) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when the host activity is finishing, hides the soft keyboard through the window's
        // insets controller.
        if (requireActivity().isFinishing()) WindowCompat.getInsetsController(requireActivity().getWindow(), requireActivity().getWindow().getDecorView()).hide(WindowInsetsCompat.Type.ime());
    }

    public abstract void setupData(Bundle savedInstanceState);

    public abstract void setupViews();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = createViewModel();
        setupData(savedInstanceState);

        // All four observers use the view's lifecycle owner, so they stop with it.
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), new FragmentShowLoadingObserver(this));
        viewModel.getDismissLoading().observe(getViewLifecycleOwner(), new DialogDismissObserver(this));
        viewModel.getErrorMsgLiveData().observe(getViewLifecycleOwner(), new FragmentErrorObserver(this));
        viewModel.getToastMsgLiveData().observe(getViewLifecycleOwner(), new FragmentToastObserver(this));

        setupViews();
        viewModel.loadData(getArguments(), savedInstanceState);

        if (this.eventBusEnabled) EventBus.getDefault().register(this);
    }

    public T createViewModel() {
        // Reads the first type argument of the direct superclass. The concrete class must
        // therefore extend BaseFragment<SomeModel> itself; a further subclass gets a plain Class
        // here and the cast throws ClassCastException.
        Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The provider is scoped to this fragment, so the model is kept per fragment and not
        // shared with the activity.
        return (T) new ViewModelProvider(this).get(clazz);
    }

    public void showLoadingDialog() {
        // Showing is skipped once the activity is finishing or destroyed, since its window is
        // going away.
        if (!requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
            if (loadingDialog == null) loadingDialog = new LoadingDialog(requireActivity());
            Dialog dialog = loadingDialog;
            // Prevents calling show on a dialog that is already visible.
            if (dialog != null && !dialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public T getMViewModel() {
        return viewModel;
    }

    public BaseFragment() {
        super();
    }
}
