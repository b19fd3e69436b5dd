/*
 * Builds the home page as a plain ViewPager of two pre-inflated views rather than fragments: the
 * login panel and the channel list. Both panels are created in onCreateView, so loginPanel,
 * channelPanel and viewPager stay null until the fragment's view exists. sop's message 105 and the
 * tests reach them only after that.
 */
package app.tv.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tv.player.session.UserSession;

import com.studio.vqco.R;

/** The home page: its own pager with the login panel (page 0) and the channel list (page 1). */
public class HomeFragment extends BaseFragment {
    public ViewPager viewPager;
    public LoginPanel loginPanel;
    public ChannelPanel channelPanel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_home, container, false);
        // Both pages are inflated against the pager for its layout params but not attached
        // (false); instantiateItem attaches them when the pager asks.
        final View[] pages = {inflater.inflate(R.layout.home_login, viewPager, false),
                inflater.inflate(R.layout.home_channels, viewPager, false)};
        loginPanel = new LoginPanel(pages[0]);
        // The logged-in status is read once here; later changes go through setLoggedIn.
        loginPanel.setLoggedIn(UserSession.authInfo != null);
        channelPanel = new ChannelPanel((ListView) pages[1]);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                pager.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object page) {
                // Only detaches the view; the same View object is added back later with its state
                // intact.
                pager.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
                // instantiateItem returns the page view itself, so identity is enough to match a
                // view to its page.
                return view == page;
            }
        });
        return viewPager;
    }
}
