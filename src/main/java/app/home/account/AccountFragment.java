/*
 * Shows the signed-in account's service details and switches between three panels: the main
 * account panel, a five-column filmes grid and a list of saved items. onCreateView binds the views
 * by id or tag and routes the buttons to onClick. onStart sets isStarted, so updateServiceInfo,
 * which returns early until then, fills the text views from the static UserSession.authInfo.
 * onClick toggles panel visibility and loads data through showFilmes or
 * setListFromSharedPreferences, and the linear25 branch clears the session and stored keys before
 * moving the activity and its HomeFragment back to the login state.
 */
package app.home.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.core.MainItem;
import androidx.activity.core.MyAdapter;
import androidx.activity.core.SharedPreferencesManager;
import androidx.activity.diego.AppextraMainItem;
import androidx.activity.diego.AppextraMyAdapter;
import androidx.activity.diego.SharedFilmes;
import androidx.activity.sop;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tvplayer.AppConfig;
import app.tvplayer.Constants;
import app.tv.player.session.LoginCache;
import app.tv.player.session.UserSession;
import app.tv.player.ui.BaseFragment;
import app.tv.player.ui.HomeFragment;
import app.tv.player.util.Navigator;

import com.lzy.okgo.db.CacheManager;
import com.studio.vqco.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.sopcast.android.beans.AuthInfo;

/**
 * Every view field is null until onCreateView runs, so each public method that touches a view must
 * be called after the view exists.
 */
public class AccountFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener {

    /**
     * Only onStart sets this to true; it gates updateServiceInfo so the method cannot write into
     * views before the fragment has started.
     */
    public boolean isStarted = false;
    public RecyclerView recyclerView;
    public ListView listView;
    public RelativeLayout recyclerPanel,servicePeriodPanel;
    public LinearLayout loggedInPanel, mainPanel;
    public ImageButton panelSwitchButton, logoutConfirmButton, logoutButton,filmesButton;
    public TextView expireTimeView, expireNoticeView, serviceNameView, resellerView, usernameView, userStatusView, phoneView, websiteView;
    public Button showFilmesButton;

    /**
     * Needs onCreateView to have run, since filmesButton is assigned there.
     */
    public void setFilmesButtonVisible(boolean visible) {
        filmesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Attach is published on lifecycleSubject after the framework's onAttach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the XML root's layout parameters are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.userviewpager_loginsuccess, null);
        // 1、获取 RecyclerView
        recyclerView = view.findViewWithTag("90");
        // These two views and recyclerPanel are found by tag rather than id, so the layout must
        // carry exactly these tag strings.
        listView=view.findViewWithTag("12");
        recyclerPanel = view.findViewWithTag("recicle");
        mainPanel = view.findViewById(R.id.linear24);
        loggedInPanel = view.findViewById(R.id.linear22);
        panelSwitchButton = view.findViewById(R.id.logout1);
        // Each button registered here must have its id handled in onClick, because onClick
        // dispatches only on the view id.
        panelSwitchButton.setOnClickListener(this);
        logoutConfirmButton = view.findViewById(R.id.linear25);
        logoutConfirmButton.setOnClickListener(this);
        logoutButton = view.findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        // The logout button also gets the key listener, so D-pad keys pressed on it go through
        // onKey.
        logoutButton.setOnKeyListener(this);
        filmesButton = view.findViewById(R.id.linear23);
        filmesButton.setOnClickListener(this);

        // 2、找到所有UI布局和资源
        serviceNameView = view.findViewById(R.id.service_name);
        resellerView = view.findViewById(R.id.reseller);
        usernameView = view.findViewById(R.id.username);
        userStatusView = view.findViewById(R.id.user_status);
        expireTimeView = view.findViewById(R.id.expire_time);
        expireNoticeView = view.findViewById(R.id.expire_notice);
        phoneView = view.findViewById(R.id.phone);
        websiteView = view.findViewById(R.id.website);

        servicePeriodPanel = view.findViewById(R.id.servie_period_panel);
        // Both AppConfig flags are read on each view creation, so changing them affects the next
        // inflated view only.
        if (!AppConfig.SHOW_SERVICE_PERIOD) {
            servicePeriodPanel.setVisibility(View.GONE);
        }
        if (!AppConfig.SHOW_FILMES_BUTTON) {
            filmesButton.setVisibility(View.GONE);
            // With the filmes button gone, the service name becomes focusable and takes the key
            // listener, so the panel still has a focus target whose keys go through onKey.
            serviceNameView.setFocusable(true);
            serviceNameView.setOnKeyListener(this);
        }
    
        return view;
    }

    /**
     * A null list leaves the screen unchanged; otherwise a new adapter is built on every call. The
     * logout branch of onClick has already shown loggedInPanel, so after this only the list panel
     * stays visible.
     */
    public void setListFromSharedPreferences(Context context) {
        //从 SharedPreferences 读取 MainItem 列表
        List<MainItem> mainItems = SharedPreferencesManager.getMainItems(context);
        if (mainItems != null) {
            // 创建 MyAdapter 并将读取的数据传递给它
            MyAdapter myAdapter = new MyAdapter(context,mainItems);
            // 将 Adapter 设置到 ListView 中
            listView.setAdapter(myAdapter);

            recyclerPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
        }
    }
    /**
     * Items are read under "filmes", the key PresenterFilmes saves under, and shown in a
     * five-column vertical grid. A null list changes nothing.
     */
    public void showFilmes(Context context) {
        List<AppextraMainItem> mainItems = SharedFilmes.getMainItems(context, "filmes");
        if (mainItems != null) {
            int spanCount = 5;
            // 使用 GridLayoutManager，因为我们要显示网格
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
            // 设置 RecyclerView 的布局管理器
            recyclerView.setLayoutManager(layoutManager);
            // 创建自定义适配器并将 RecyclerView 设置为适配器
            AppextraMyAdapter adapter = new AppextraMyAdapter(context, mainItems);
            recyclerView.setAdapter(adapter);

            // The linear23 branch of onClick has already made recyclerPanel visible, so after this
            // only the grid panel is visible.
            loggedInPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN counts; auto-repeats and ACTION_UP fall through to
        // super.onKey.
        boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (down) {
            v.setVisibility(View.VISIBLE);
            // never true
            if (0 == 2131231134 && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                showFilmesButton.requestFocus();
                showFilmesButton.setSelected(true);
                return true;
            }
            // Left moves focus out to the host activity's account tab and checks it; the cast
            // requires the host activity to be a sop.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                ((sop) getActivity()).accountTabButton.requestFocus();
                ((sop) getActivity()).accountTabButton.setChecked(true);
                return true;
            }

            // Down is consumed so that focus does not move downward from these views.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Runs on every start, so coming back to the fragment refreshes the shown account data.
        updateServiceInfo();
    }

    public void updateServiceInfo() {
        if (!isStarted) {
            return;
        }
        // A null authInfo or service leaves whatever text the views already held.
        AuthInfo authInfo = UserSession.authInfo;
        if (authInfo != null && authInfo.service != null) {
            serviceNameView.setText(authInfo.service.name);
            resellerView.setText(UserSession.authInfo.service.reseller);
            // The colour is reset on each call before the disabled case may turn it red, so a
            // status that returns to enabled does not stay red.
            userStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.user_center_txt_color));
            if (UserSession.authInfo.user != null) {
                if (UserSession.authInfo.user.user_name != null) {
                    // String.replace removes every occurrence of the prefix, not only a leading
                    // one.
                    String userName = UserSession.authInfo.user.user_name.replace(AppConfig.USER_NAME_PREFIX, "");
                    usernameView.setText(userName);
                }
                usernameView.setSelected(true);

                // Status -1 shows registered, 0 shows disabled in red, and any other value shows
                // enabled.
                String userStatus = getResources().getString(R.string.user_status_enabled);
                if (UserSession.authInfo.user.user_status == -1) {
                    userStatus = getResources().getString(R.string.user_status_registered);
                } else if (UserSession.authInfo.user.user_status == 0) {
                    userStatus = getResources().getString(R.string.user_status_disabled);
                    userStatusView.setTextColor(Color.RED);        // 红色
                }
                userStatusView.setText(userStatus);

                // EndTime is epoch milliseconds, which SimpleDateFormat formats as a date.
                if (UserSession.authInfo.user.EndTime > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    expireTimeView.setText(sdf.format(UserSession.authInfo.user.EndTime));
                    // Example: a diff of 90,000,000 ms gives 25 hours, so days 1 and hours1 1, and
                    // the days message shows 1; a diff of 18,000,000 ms gives 5 hours and days 0,
                    // so the hours message shows 5.
                    long diff = UserSession.authInfo.user.EndTime - (System.currentTimeMillis() + Navigator.timeOffset);
                    long hours = diff / 3600L / 1000L;
                    int days = (int) (hours / 24);
                    int hours1 = (int) (hours % 24);
                    // A past end time yields negative values, because integer division truncates
                    // toward zero, e.g. -7,200,000 ms gives days 0 and hours1 -2; these clamp to 0
                    // and the hours message shows 0.
                    if (days < 0) {
                        days = 0;
                    }
                    if (hours1 < 0) {
                        hours1 = 0;
                    }
                    if (days == 0) {
                        expireNoticeView.setText(String.format(getString(R.string.service_expire_info_hours), hours1));
                    } else {
                        expireNoticeView.setText(String.format(getString(R.string.service_expire_info), days));
                    }
                } else {
                    // For a non-positive EndTime, expireNoticeView is not written here and keeps
                    // its previous text unless the demo check below sets it.
                    expireTimeView.setText(getResources().getString(R.string.nolimit));
                }

            }
            // A type-1 service overrides any expiry notice set above, and this check also runs
            // when user is null.
            if (UserSession.authInfo.service.type == 1) {
                expireNoticeView.setText(getResources().getString(R.string.demo_service));
            }
            phoneView.setText(UserSession.authInfo.service.telephone);
            websiteView.setText(UserSession.authInfo.service.website);
        }
    }
    public void onBotaoClicado(View view) {
        // Shows filmesButton whatever view is passed in.
        filmesButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear23) {
            // Shown before loading, so if the stored list is null the grid panel stays visible
            // next to mainPanel.
            recyclerPanel.setVisibility(View.VISIBLE);
            showFilmes(getContext());
        } else if (id == R.id.logout) {
            loggedInPanel.setVisibility(View.VISIBLE);
            setListFromSharedPreferences(getContext());
        } else if (id == R.id.logout1) {
            // logout1 returns to the main panel by hiding both of the other panels.
            recyclerPanel.setVisibility(View.GONE);
            loggedInPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.linear25) {
            // The HTTP cache, in-memory session and the five stored keys are cleared first, and
            // Navigator.commit follows the removals.
            CacheManager.getInstance().clear();
            LoginCache.loginInfo = null;
            UserSession.authInfo = null;
            Navigator.removeKey(Constants.KEY_USER_NAME);
            Navigator.removeKey(Constants.KEY_PASSWORD);
            Navigator.removeKey(Constants.KEY_TOKEN);
            Navigator.removeKey(Constants.KEY_AUTH_INFO);
            Navigator.removeKey(Constants.KEY_SERVICE);
            Navigator.commit();
            sop baseActivity = (sop) getActivity();
            // Message 83 goes to the activity's static handler before the pager changes.
            sop.handler.sendEmptyMessage(83);

           baseActivity.viewPager.setCurrentItem(Constants.PAGE_LOGIN);
            // The HomeFragment from the activity's provider is reset to logged out, its pager goes
            // to page 0 and its channel panel is cleared, then reloaded.
            HomeFragment homeFragment = baseActivity.homeFragmentProvider.get();
            homeFragment.loginPanel.setLoggedIn(false);
            homeFragment.viewPager.setCurrentItem(0);
            homeFragment.channelPanel.clear();
            homeFragment.channelPanel.reload();
        }
    }
}
