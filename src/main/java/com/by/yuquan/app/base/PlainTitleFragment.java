package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;

/**
 * A screen that shows only its title bar: the base of the destination pages whose content is not
 * built yet.
 */
public abstract class PlainTitleFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.plain_title_layout, null);
        setTitleName(title());
        return mView;
    }

    /** The title to show. */
    protected abstract String title();

    /** The host intent's "name" extra, for the pages whose routes pass one, else the default. */
    protected String nameOr(String defaultTitle) {
        String name = getActivity().getIntent().getStringExtra("name");
        return TextUtils.isEmpty(name) ? defaultTitle : name;
    }
}
