/*
 * Shows a user's profile page: avatar, nickname, signature, follower, following and collection
 * counts, a follow toggle, and a ResourceGridFragment of the user's shared resources. initData
 * wires the clicks, reads the user id, attaches the fragment and fetches the profile through
 * CommunityService, and the response fills the views in showPersonalInfo. The follow state is the
 * selected flag of mConcern: toggleAttention reads it to pick add or delete, and onBackPressed
 * returns it to the caller. Every response is handled by its ret field: 0 succeeds, 401 logs out
 * and opens ThirdLoginActivity, and any other value shows the server message.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.api.param.RequestUserParam;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.PersonalInfoBean;
import com.evdazo.tracking.mvp.model.bean.PersonalInfoPageBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.fragment.ResourceGridFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import org.greenrobot.eventbus.EventBus;

public class PersonalPageActivity extends BaseActivity implements ResourceGridFragment.OnFragmentInteractionListener, View.OnClickListener {

    /**
     * The view fields are filled by the generated view binding before initData runs.
     */
    ImageView mBgHeadImg;
    ImageView mUserLogo;
    TextView mNickname;
    TextView mSign;
    TextView mConcern;
    TextView mCollectionCount;
    TextView mFoucsCount;
    TextView mFansCount;

    /**
     * The profiled user's id, from the "userid" extra, defaulting to 0.
     */
    private int userId = 0;
    /**
     * Set in setupActivityComponent and needed by showPersonalInfo to load both images.
     */
    ImageLoader imageLoader;

    /**
     * Kept so onActivityResult can pass results on to the fragment.
     */
    private ResourceGridFragment resourceFragment;

    private void showPersonalInfo(PersonalInfoBean info) {
        // A null payload leaves whatever the views already show.
        if (info == null) {
            return;
        }
        ImageRequest.Builder logoBuilder = ImageRequest.builder();
        logoBuilder.url(info.portrait);
        logoBuilder.placeholder(R.mipmap.default_header_img);
        logoBuilder.isCircle(true);
        logoBuilder.imageView(mUserLogo);
        imageLoader.loadImage(this, logoBuilder.build());

        ImageRequest.Builder backgroundBuilder = ImageRequest.builder();
        // The background uses the same portrait URL as the round logo, but with no placeholder and
        // no circle crop.
        backgroundBuilder.url(info.portrait);
        backgroundBuilder.imageView(mBgHeadImg);
        imageLoader.loadImage(this, backgroundBuilder.build());

        mNickname.setText(info.nickname);
        mSign.setText(info.signature);
        mFansCount.setText(String.format("%d", info.fansCount));
        mFoucsCount.setText(String.format("%d", info.focusCount));
        mCollectionCount.setText(String.format("%d", info.collectCount));
        // Only the exact value "Y" counts as followed, so null or any other value shows the follow
        // button unselected.
        if ("Y".equals(info.isFocus)) {
            mConcern.setSelected(true);
            mConcern.setText(getString(R.string.already_attention));
        } else {
            mConcern.setSelected(false);
            mConcern.setText(getString(R.string.add_attention));
        }
    }

    /**
     * The request runs on the IO scheduler and the result is delivered on the main thread, and
     * errors go to the app's rxErrorHandler instead of onNext.
     */
    private void loadPersonalInfo() {
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CommunityService.class).getPersonalInfo(userId, UserSession.getAccessToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<PersonalInfoPageBean>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(PersonalInfoPageBean value) {
                        // A response that arrives after the activity began finishing is dropped,
                        // so views of a closing screen are not touched.
                        if (isFinishing()) return;
                        if (value != null) {
                            switch (value.ret) {
                                case 0:
                                    showPersonalInfo(value.data);
                                    break;
                                case 401:
                                    UserSession.logout(PersonalPageActivity.this);
                                    startActivity(new Intent(PersonalPageActivity.this, ThirdLoginActivity.class));
                                    break;
                                default:
                                    ArmsUtils.snackbarText(value.message);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * The parameter shadows the userId field, and onClick passes that field in. The selected state
     * of mConcern decides the call: if selected, the follow is deleted, otherwise it is added.
     */
    public void toggleAttention(int userId) {
        // When logged out, checkLogin opens the login screen and no request is sent.
        if (!checkLogin()) {
            return;
        }
        RequestUserParam param = new RequestUserParam();
        param.byUserId = userId;
        param.access_token = UserSession.getAccessToken(this);
        if (mConcern.isSelected()) {
            ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CommunityService.class)
                    .deleteAttention(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                        @Override
                        public void onNext(BasePageBean value) {
                            if (value != null) {
                                switch (value.ret) {
                                    case 0:
                                        // The fan count is adjusted from the text on screen rather
                                        // than refetched, so "12" becomes "11". If the text does
                                        // not parse as an integer, the count stays as shown, but
                                        // the follow state below still flips.
                                        try {
                                            Integer fansCount = Integer.valueOf(mFansCount.getText().toString()) - 1;
                                            mFansCount.setText(String.format(Locale.ENGLISH, "%d", fansCount));
                                        } catch (Exception e) {

                                        }
                                        mConcern.setSelected(false);
                                        mConcern.setText(R.string.add_attention);
                                        break;
                                    case 401:
                                        UserSession.logout(PersonalPageActivity.this);
                                        startActivity(new Intent(PersonalPageActivity.this, ThirdLoginActivity.class));
                                        break;
                                    default:
                                        ArmsUtils.snackbarText(value.message);
                                        break;
                                }
                            }
                        }
                    });
        } else {
            ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CommunityService.class)
                    .addAttention(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BasePageBean>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                        @Override
                        public void onNext(BasePageBean value) {
                            if (value != null) {
                                switch (value.ret) {
                                    case 0:
                                        // On success the shown count goes up by one, so "12"
                                        // becomes "13", and a parse failure again leaves it
                                        // unchanged.
                                        try {
                                            Integer fansCount = Integer.valueOf(mFansCount.getText().toString()) + 1;
                                            mFansCount.setText(String.format(Locale.ENGLISH, "%d", fansCount));
                                        } catch (Exception e) {

                                        }
                                        mConcern.setSelected(true);
                                        mConcern.setText(R.string.already_attention);
                                        break;
                                    case 401:
                                        UserSession.logout(PersonalPageActivity.this);
                                        startActivity(new Intent(PersonalPageActivity.this, ThirdLoginActivity.class));
                                        break;
                                    default:
                                        ArmsUtils.snackbarText(value.message);
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns true only when a session exists. Otherwise it starts the login screen and returns
     * false.
     */
    public boolean checkLogin() {
        if (!UserSession.isLoggedIn(this)) {
            startActivity(new Intent(this, ThirdLoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The image loader is taken from the app component here, before initData uses it.
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mConcern.setOnClickListener(this);
        mUserLogo.setOnClickListener(this);

        findViewById(R.id.collection_layout).setOnClickListener(this);
        findViewById(R.id.foucs_layout).setOnClickListener(this);
        findViewById(R.id.fans_layout).setOnClickListener(this);

        // Must be read before the fragment and the request are created, since both use it.
        userId = getIntent().getIntExtra("userid", 0);
        resourceFragment = ResourceGridFragment.newInstance(userId, 0);

        getSupportFragmentManager().beginTransaction().replace(R.id.shared_content, resourceFragment).commit();
        loadPersonalInfo();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal_page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored completely and are not passed to the fragment
        // either.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Request 1 is the login started from onClick. It reloads the profile only when
            // "islogin" is true, then returns without reaching the fragment.
            case 1:
                if (data.hasExtra("islogin") && data.getBooleanExtra("islogin", false)) {
                    loadPersonalInfo();
                }
                return;
            // Request 3 is the profile edit started by tapping one's own logo. It reloads the
            // profile and then falls through to the fragment.
            case 3:
                loadPersonalInfo();
                break;
        }
        // Every result that reaches this line goes to the fragment with request code 277, whatever
        // its original code was.
        resourceFragment.onActivityResult(277, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Writes the follow state as "Y" or "N" into the launching intent, so the caller gets it
        // back as the result.
        intent.putExtra("isFoucs", mConcern.isSelected() ? "Y" : "N");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        // Posted after super.onBackPressed, so listeners are told about follow changes even when
        // nothing changed.
        EventBus.getDefault().post(new AttentionChangedEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foucs_layout:
                Intent foucsIntent = new Intent(this, AttentionListActivity.class);
                // Type 0 opens the list of users this user follows, and type 1 below opens their
                // fans.
                foucsIntent.putExtra("type", 0);
                foucsIntent.putExtra("userid", userId);
                startActivity(foucsIntent);
                break;
            case R.id.fans_layout:
                Intent fansIntent = new Intent(this, AttentionListActivity.class);
                fansIntent.putExtra("type", 1);
                fansIntent.putExtra("userid", userId);
                startActivity(fansIntent);
                break;
            case R.id.collection_layout:
                Intent collectionIntent = new Intent(this, PersonalCollectionActivity.class);
                collectionIntent.putExtra("userid", userId);
                startActivity(collectionIntent);
                break;
            case R.id.concern:
                toggleAttention(userId);
                break;
            case R.id.login:
                startActivityForResult(new Intent(this, ThirdLoginActivity.class), 1);
                break;
            // The logo opens profile editing only on the signed-in user's own page. When logged
            // out, or on another user's page, the tap does nothing.
            case R.id.user_logo:
                UserInfoBean user = UserSession.getUserInfo(this);
                if (user == null) break;
                if (user.userId == userId) {
                    startActivityForResult(new Intent(this, UserInfoActivity.class), 3);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the profile each time the screen comes back from the stop state, for example
        // after leaving a follow list.
        loadPersonalInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoBean user = UserSession.getUserInfo(this);
        // The follow button shows on other users' pages and also when logged out. INVISIBLE hides
        // it on one's own page but keeps its layout space.
        if (user == null || user.userId != userId) {
            mConcern.setVisibility(View.VISIBLE);
        } else {
            mConcern.setVisibility(View.INVISIBLE);
        }
    }
}
