/*
 * Lists users with portrait, nickname, signature and a follow button. Each bind stores the
 * LikeUserBean on the holder and attaches a new FocusClickListener carrying the adapter, holder
 * and position. A follow or unfollow response can then update isFocusOn on that bean and refresh
 * that single row. The button shows the followed text and selected state when isFocusOn is "Y",
 * shows the add text otherwise, and is hidden on the logged-in user's own entry. Tapping the
 * portrait opens PersonalPageActivity with the user's id.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.LikeUserBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.PersonalPageActivity;
import com.evdazo.tracking.mvp.ui.fragment.LikeUserListFragment;
import com.evdazo.tracking.util.UserSession;

import java.util.List;

public class LikeUserListAdapter extends RecyclerView.Adapter<LikeUserListAdapter.UserViewHolder> {

    /**
     * getItemCount reads its size directly, so a non-null list is required.
     */
    private final List<LikeUserBean> items;

    /**
     * Package-private so FocusClickListener and the subscribers can use it for login checks,
     * requests and starting activities.
     */
    Activity activity;
    private ImageLoader imageLoader;

    public LikeUserListAdapter(Activity activity, List<LikeUserBean> items, LikeUserListFragment.OnListFragmentInteractionListener listener) {
        this.items = items;
        this.activity=activity;
        imageLoader = ArmsUtils.obtainAppComponentFromContext(activity).imageLoader();
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        // Set first because the click listeners read holder.user when tapped, not a value captured
        // at bind time.
        holder.user = items.get(position);
        holder.nicknameText.setText(holder.user.nickname);
        holder.signText.setText(holder.user.signature);
        imageLoader.loadImage(activity, ImageRequest.builder()
                .isCircle(true)
                .url(holder.user.portrait)
                .placeholder(R.mipmap.icon_friend_normal)
                .imageView(holder.headImage).build());
        // Fetched on every bind; with no stored user info, the button stays visible on every row.
        UserInfoBean user = UserSession.getUserInfo(activity);
        // no follow button on the current user's own entry
        if(user!=null && holder.user.userId==user.userId){
            holder.attentionButton.setVisibility(View.GONE);
        }else{
            // Visibility is set in both branches because a recycled holder may still be hidden
            // from the current user's own entry.
            holder.attentionButton.setVisibility(View.VISIBLE);
        }
       // Compared as "Y".equals, so a null isFocusOn counts as not followed.
       if("Y".equals(holder.user.isFocusOn)){
           holder.attentionButton.setText(activity.getString(R.string.already_attention));
           holder.attentionButton.setSelected(true);
       }else{
           holder.attentionButton.setText(activity.getString(R.string.add_attention));
           holder.attentionButton.setSelected(false);
       }
        // Replaced on each bind so the listener's position matches the row now shown.
        holder.attentionButton.setOnClickListener(new FocusClickListener(this, holder, position));
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PersonalPageActivity.class);
                intent.putExtra("userid", holder.user.userId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_likeuser, parent, false);
        return new UserViewHolder(view);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{
        public final ImageView headImage;
        public final TextView nicknameText;
        public LikeUserBean user;
        public final TextView signText;
        public final TextView attentionButton;

        public UserViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.head_img);
            nicknameText = view.findViewById(R.id.nickname);
            signText = view.findViewById(R.id.sign);
            attentionButton = view.findViewById(R.id.add_attention);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nicknameText.getText() + "'";
        }
    }
}
