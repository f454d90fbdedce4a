/*
 * Popup holding one seek bar for voice, built from its own layout. Callers set its range, current
 * position and change listener, and tapping outside the content closes it.
 */
package com.evdazo.tracking.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.evdazo.atracking.R;

public class VoicePopup extends PopupWindow {

    private AppCompatSeekBar seekBar;

    public VoicePopup(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_popwindow, null);
        setContentView(view);

        // A tap on the background outside the content closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty listener is still needed, because it makes the content clickable so taps there
        // are swallowed instead of reaching the dismiss handler.
        view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        seekBar = view.findViewById(R.id.seekbar);

        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setMaxProgress(int maxProgress) {
        seekBar.setMax(maxProgress);
    }

    public void setSeekListener(SeekBar.OnSeekBarChangeListener seekListener) {
        // Only one listener is kept, and it also hears programmatic setProgress changes, with
        // fromUser false.
        seekBar.setOnSeekBarChangeListener(seekListener);
    }

    public void setMinProgress(int progress) {
        // Below Android O, SeekBar has no setMin, so the requested minimum is ignored and the bar
        // keeps its default lower bound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(progress);
        }
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

}
