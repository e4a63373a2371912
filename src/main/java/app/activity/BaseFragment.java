package app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.LoadingDialog;
import app.event.EventHub;
import app.viewmodel.LoadingViewModel;

import com.google.android.play.core.assetpacks.s0_2;

public abstract class BaseFragment<T extends LoadingViewModel> extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public LoadingDialog retryDialog;
    public String title = "";
    public T viewModel;
    public LoadingDialog loadingDialog;
    public boolean eventBusEnabled = false;

    @Override
    public void E() {
        // Uses the same flag as the register call in P, so unregister only happens when
        // registration did.
        if (this.eventBusEnabled) EventHub.getInstance().unregister(this);
        super.E();
    }

    @Override
    public void O() {
        super.O();
        if (U().isFinishing()) s0_2.r(U());
    }

    public abstract void setupData(Bundle savedInstanceState);

    public abstract void setupViews();

    @Override
    public void P(View view, Bundle savedInstanceState) {
        // viewModel must exist before setupData and the observers, which read it.
        viewModel = createViewModel();
        setupData(savedInstanceState);

        // All four observers use the s() owner, so they stop with it.
        viewModel.showLoading.observe(s(), new FragmentMessageObserver(this));
        viewModel.dismissLoading.observe(s(), new DialogDismissObserver(this));
        viewModel.errorMsgLiveData.observe(s(), new FragmentErrorObserver(this));
        viewModel.toastMsgLiveData.observe(s(), new FragmentLogObserver(this));

        setupViews();
        // loadData runs last, after views and observers are in place.
        viewModel.loadData(r, savedInstanceState);

        if (this.eventBusEnabled) EventHub.getInstance().register(this);
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so get returns the same instance
     * while its store lives.
     */
    public T createViewModel() {
        Class clazz = (Class) s0_2.q(this);
        return (T) new ViewModelProvider(this).get(clazz);
    }

    public void showLoadingDialog() {
        // Skipped while the host is finishing or destroyed. The dialog is created once and is
        // never shown twice.
        if (!U().isFinishing() && !U().isDestroyed()) {
            if (loadingDialog == null) loadingDialog = new LoadingDialog(U());
            Dialog dialog = loadingDialog;
            if (dialog != null && !dialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public BaseFragment() {
        super();
    }
}
