package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

/**
 * Base of the app's fragments. Subclasses inflate into mView and bind into unbinder; parameters
 * come from the host activity's intent.
 */
public class BaseFragment extends Fragment {

    protected View mView;
    protected Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View back = view.findViewById(R.id.titleBar_back);
        if (back != null && getActivity() instanceof MainTabAcitivity) {
            // a tab's page has nothing to go back to: its host is the app's start
            back.setVisibility(View.INVISIBLE);
        } else if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Sets the title bar's text in mView, so it works while onCreateView is still running.
     */
    public void setTitleName(String title) {
        if (mView == null) {
            return;
        }
        TextView titleView = mView.findViewById(R.id.title_name);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public int getStatusBarHeight() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getStateBarHeight();
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
