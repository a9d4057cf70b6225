package com.dalvanix.sleep.relax.Adapters;

import com.dalvanix.sleep.relax.models.Timer;
import com.dalvanix.sleep.relax.ui.HomeActivity;

import java.util.ArrayList;

/**
 * Shows each Timer's time in the timer grid and marks the saved pick (-1 marks none).
 */
public class TimerGridAdapter extends ListViewCustomMusicAdapter {

    ArrayList<Timer> timers;

    public TimerGridAdapter(HomeActivity context, ArrayList<Timer> timers) {
        super(context);
        this.timers = timers;
        musicNames = new String[timers.size()];
        for (int n = 0; n < musicNames.length; n++) {
            musicNames[n] = timers.get(n).time;
        }
        selectedPosition = preference.getSelectedTimeState(context);
    }

    @Override
    public Object getItem(int position) {
        return timers.get(position);
    }
}
