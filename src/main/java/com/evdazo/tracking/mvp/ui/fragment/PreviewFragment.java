/*
 * Shows one picture of a pager through the app's image loader and, for local files shown inside
 * PictureBrowseActivity, offers deletion behind a confirmation dialog. The pager creates each page
 * with newInstance, passes the shared list and adapter with setPagerData, and the confirm button
 * hands this fragment to PictureDeleteListener.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.ui.activity.PictureBrowseActivity;
import com.evdazo.tracking.mvp.ui.adapter.PreviewPagerAdapter;

import java.io.File;
import java.util.List;

/**
 * One page of a picture pager: shows the picture at filePath (a local path or a url). In
 * PictureBrowseActivity a local picture also gets a delete button (see PictureDeleteListener).
 */
public class PreviewFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate, so it survives the fragment being recreated.
     */
    String filePath;
    /** The pager's list and adapter, shared by every page; PictureDeleteListener updates them. */
    List<String> files;
    PreviewPagerAdapter adapter;

    public static PreviewFragment newInstance(String path) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString("file_path", path);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These are plain fields, not arguments, so they must be set again on any page the system
     * recreates; until then they are null.
     */
    public void setPagerData(PreviewPagerAdapter adapter, List<String> files) {
        this.adapter = adapter;
        this.files = files;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getArguments().getString("file_path");
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        View view = getView();
        ImageView imageView = view.findViewById(R.id.iv);
        // The same holder image shows while loading and when loading fails, for example for a
        // deleted file or a bad url.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageRequest.builder()
                        .url(filePath)
                        .placeholder(R.mipmap.default_image_holder)
                        .errorPic(R.mipmap.default_image_holder)
                        .imageView(imageView).build());
        View deleteButton = view.findViewById(R.id.btn_delete);
        // A url never exists as a local file, so remote pictures get no delete button; the check
        // also hides it for files already gone.
        if (getActivity() instanceof PictureBrowseActivity && new File(filePath).exists()) {
            deleteButton.setVisibility(View.VISIBLE);
            // The dialog is built on each click; only the positive button acts, with this fragment
            // as the listener's target.
            deleteButton.setOnClickListener(v -> new AlertDialog.Builder(mContext)
                    .setTitle(R.string.notice)
                    .setMessage(R.string.navi_confDel)
                    .setPositiveButton(R.string.confirm, new PictureDeleteListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show());
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
