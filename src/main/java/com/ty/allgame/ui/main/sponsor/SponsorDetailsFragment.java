/*
 * A BrowserFragment that sends event 7 to SponsorFragment through YaboEvent each time it stops.
 */
package com.ty.allgame.ui.main.sponsor;

import com.tallenor.framework.event.YaboEvent;

public class SponsorDetailsFragment extends BrowserFragment {

    @Override
    public void onStop() {
        super.onStop();
        YaboEvent.getDefault().what(7).sendEvent(SponsorFragment.class);
    }
}
