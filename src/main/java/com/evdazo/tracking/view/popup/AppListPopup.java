/*
 * Popup that lists apps in a RecyclerView, each row showing an icon, a name and a check mark for
 * whether the app is open. setAppList copies a list in and redraws every row, and notifyAppChanged
 * redraws a single row. A row tap goes to the registered OnAppSelectListener, and the cancel view
 * closes the popup.
 */
package com.evdazo.tracking.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.socket.AppInfo;
import com.evdazo.tracking.socket.WifiContacts;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class AppListPopup extends PopupWindow {

    private View cancelView;
    private RecyclerView recyclerView;
    private AppListAdapter adapter;

    /**
     * The adapter reads only this list. Callers' lists are copied in, so later changes to them are
     * not shown until setAppList runs again.
     */
    private List<AppInfo> appList = new ArrayList<>();

    private OnAppSelectListener listener;

    public AppListPopup(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_list, null);
        setContentView(view);

        cancelView = view.findViewById(R.id.tv_cancel);
        // Cancel only dismisses the popup; nothing is sent to the listener.
        cancelView.setOnClickListener(v -> dismiss());
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AppListAdapter();
        recyclerView.setAdapter(adapter);

        // A translucent dark background, and the popup spans the full width.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setListener(OnAppSelectListener listener) {
        this.listener = listener;
    }

    public void notifyAppChanged(AppInfo appInfo) {
        // The row is found with indexOf, so the argument must equal an element of the current list
        // under AppInfo's equals. An unknown item is ignored.
        int index = appList.indexOf(appInfo);
        if (index < 0) {
            return;
        }
        adapter.notifyItemChanged(index);
    }

    public void setAppList(List<AppInfo> list) {
        appList.clear();
        appList.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        private ImageView checkView;
        private ImageView iconView;
        private TextView nameView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_check);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
        class AppListAdapter extends RecyclerView.Adapter<AppViewHolder>{

            @Override
            public int getItemCount() {
                return appList == null? 0: appList.size();
            }

            @NonNull
            @Override
            public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_info,
                        null);
                return new AppViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
                AppInfo appInfo = appList.get(position);
                holder.nameView.setText(appInfo.name);
                // The check mark shows isOpen through the view's selected state.
                holder.checkView.setSelected(appInfo.isOpen);
                // The listener field is read at tap time, so a listener set after binding still
                // gets clicks. The captured appInfo is the item bound at this position.
                holder.itemView.setOnClickListener(v ->{
                    if (listener != null) {
                        listener.onAppSelected(appInfo);
                    }
                });
                // The icon URL is URL_APP_THUMB followed by the package name, and Glide loads it
                // into the row's icon view.
                Glide.with(holder.itemView.getContext()).load(WifiContacts.URL_APP_THUMB + appInfo.packageName).into(holder.iconView);
            }
        }

    /**
     * Called with the tapped row's AppInfo; the popup itself changes no selection state.
     */
    public interface OnAppSelectListener {
        void onAppSelected(AppInfo app);
    }

}
