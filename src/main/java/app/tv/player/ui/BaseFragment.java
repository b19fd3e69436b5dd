/*
 * Gives fragments a BehaviorSubject for lifecycle events and a shared key handler. Only a BACK
 * key-down is consumed and routed to Navigator.handleBack, which requires the host activity to be
 * sop; a BACK key-up and every other key return false.
 */
package app.tv.player.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.tv.player.util.Navigator;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

public class BaseFragment extends Fragment {
    /** Publishes this fragment's lifecycle events. */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /** BACK goes to Navigator.handleBack; other keys are not consumed. */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Navigator.handleBack(getActivity());
            return true;
        }
        return false;
    }
}
