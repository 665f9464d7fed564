package com.velvoto.titan.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment base: the subclass inflates its content in createXmlView and wires it in init,
 * which runs right after the content exists.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * The dialog built by onCreateDialog; subclasses keep it here to size its window in onStart.
     */
    protected Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createXmlView(inflater, container, savedInstanceState);
        init(savedInstanceState);
        return view;
    }

    protected abstract View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void init(Bundle savedInstanceState);
}
